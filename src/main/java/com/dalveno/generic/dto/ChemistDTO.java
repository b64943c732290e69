package com.dalveno.generic.dto;

/** A chemist (pharmacy customer). */
public class ChemistDTO extends BaseEntityDTO {

    private String address;
    private String image;

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }
}
