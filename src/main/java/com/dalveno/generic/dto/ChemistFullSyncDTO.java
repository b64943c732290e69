package com.dalveno.generic.dto;

/** One line of the full chemist sync, read by Gson. */
public class ChemistFullSyncDTO extends BaseEntityDTO {
}
