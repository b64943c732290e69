package com.dalveno.generic.dto;

/** A chemist (pharmacy customer). */
public class ChemistDTO {

    private Long id;
    private String name;
    private String code;
    private String secondaryCode;
    private String address;
    private String mobile;
    private String phone;
    private String email;
    private ValneTroDTO valneTro;
    private Double latitude;
    private Double longitude;
    private String image;
    private Double balance;
    private Double creditLimit;
    private Boolean isApproved;
    private Boolean canEdit;
    private Boolean canApprove;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
