package com.dalveno.generic.dto;

/** A chemist's return balance, under the chemist's id. */
public class ChemistReturnBalanceDTO extends BaseEntityDTO {
}
