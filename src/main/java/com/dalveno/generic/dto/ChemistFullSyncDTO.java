package com.dalveno.generic.dto;

/** One line of the full chemist sync, read by Gson. */
public class ChemistFullSyncDTO extends BaseEntityDTO {

    /** The market the chemist is visited in. */
    private Long marketId;
}
