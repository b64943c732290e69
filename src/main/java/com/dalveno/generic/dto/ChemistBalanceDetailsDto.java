package com.dalveno.generic.dto;

/** A chemist's balance, under the chemist's id. */
public class ChemistBalanceDetailsDto extends BaseEntityDTO {
}
