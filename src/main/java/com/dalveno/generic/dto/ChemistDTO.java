package com.dalveno.generic.dto;

/** A chemist (pharmacy customer). */
public class ChemistDTO extends BaseEntityDTO {

    /** Kept in the chemist table (BaseDA maps by field name). */
    private String code;
    private String address;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
