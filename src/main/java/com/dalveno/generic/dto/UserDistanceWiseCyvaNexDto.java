package com.dalveno.generic.dto;

/** A user's distance-wise TA/DA rule: where the user's headquarters lie. */
public class UserDistanceWiseCyvaNexDto {

    private Long id;
    private Double hqLatitude;
    private Double hqLongitude;

    public Long getId() {
        return id;
    }

    public Double getHqLatitude() {
        return hqLatitude;
    }

    public Double getHqLongitude() {
        return hqLongitude;
    }
}
