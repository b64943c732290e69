/*
 * Holds one QuavoLorDTO; getQuavoLor returns null until the field has been set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorDTO;

public class QuavoLorDetailsResponseData {

    private QuavoLorDTO quavoLor;

    public QuavoLorDTO getQuavoLor() {
        return quavoLor;
    }
}
