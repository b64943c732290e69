package com.dalveno.generic.dto;

/** A site (a place the field force visits that is neither doctor nor chemist). */
public class SiteDTO {

    private Long id;
    private String name;
    private String code;
    private String address;
    private String mobile;
    private BaseEntityDTO siteType;
    private BaseEntityDTO ownerType;
    private String ownerName;
    private Double latitude;
    private Double longitude;
    private String image;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
