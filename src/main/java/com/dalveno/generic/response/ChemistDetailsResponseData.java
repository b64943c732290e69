/*
 * Holds one chemist under the key chemist, not a page.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

public class ChemistDetailsResponseData {

    private ChemistDTO chemist;

    public ChemistDTO getChemist() {
        return chemist;
    }
}
