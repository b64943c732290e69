package com.dalveno.generic.dto;

/** A chemist's new GPS location, as the location screen sends it. */
public class ChemistLocationUpdateRequest {

    private Long chemistId;
    private Double latitude;
    private Double longitude;

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
