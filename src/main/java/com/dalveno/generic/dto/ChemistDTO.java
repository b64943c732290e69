/*
 * Adds address and image, which can be read, and code and address, which can be set; code has no
 * getter.
 */
package com.dalveno.generic.dto;

/** A chemist (pharmacy customer). */
public class ChemistDTO extends BaseEntityDTO {

    private String address;
    private String image;
    private String code;

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
