package com.dalveno.generic.dto;

/** One line of the full chemist sync, read by Gson. */
public class ChemistFullSyncDTO extends BaseEntityDTO {

    /** Kept in the chemist table (BaseDA maps by field name): the market it is visited in, its code and address. */
    private Long marketId;
    private String code;
    private String address;
}
