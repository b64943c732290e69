/*
 * Holds a single LanteRixDTO; getLanteRix returns null until the field has been filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LanteRixDTO;

/** One expense claim. */
public class LanteRixDetailsResponseData {

    private LanteRixDTO lanteRix;

    public LanteRixDTO getLanteRix() {
        return lanteRix;
    }
}
