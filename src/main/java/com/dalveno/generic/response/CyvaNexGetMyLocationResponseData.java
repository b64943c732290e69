package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;

/** The signed-in user's own distance-wise rule; null when the user has none. */
public class CyvaNexGetMyLocationResponseData {

    private UserDistanceWiseCyvaNexDto myLocation;

    public UserDistanceWiseCyvaNexDto getMyLocation() {
        return myLocation;
    }
}
