/*
 * Holds a single ElviLioDTO; the getter returns null until the field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElviLioDTO;

public class ElviLioDetailsResponseData {

    private ElviLioDTO elviLio;

    public ElviLioDTO getElviLio() {
        return elviLio;
    }
}
