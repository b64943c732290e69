/*
 * Holds one UserDTO; getUser returns null until the field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

public class UserDataResponseData {

    private UserDTO user;

    public UserDTO getUser() {
        return user;
    }
}
