package com.dalveno.generic.dto;

/** A user's push-message token as the server keeps it. */
public class UserFirebaseInfoDTO {

    private UserDTO user;
    private String token;

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
