/*
 * Holds one VisitDTO; getVisit returns null until the field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitDetailsResponseData {

    private VisitDTO visit;

    public VisitDTO getVisit() {
        return visit;
    }
}
