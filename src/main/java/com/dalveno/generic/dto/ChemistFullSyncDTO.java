package com.dalveno.generic.dto;

/** One line of the full chemist sync, read by Gson. */
public class ChemistFullSyncDTO extends BaseEntityDTO {

    /** Kept in the chemist table (BaseDA maps by field name). */
    private String code;
    private String address;
}
