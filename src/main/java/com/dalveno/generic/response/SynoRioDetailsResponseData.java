/*
 * Holds one SynoRioDTO; getSynoRio returns null until the field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

public class SynoRioDetailsResponseData {

    private SynoRioDTO synoRio;

    public SynoRioDTO getSynoRio() {
        return synoRio;
    }
}
