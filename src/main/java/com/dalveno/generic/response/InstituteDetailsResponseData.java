/*
 * Holds one InstituteDTO under the field name instituteDTO; the getter returns null until the
 * field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

public class InstituteDetailsResponseData {

    private InstituteDTO instituteDTO;

    public InstituteDTO getInstituteDTO() {
        return instituteDTO;
    }
}
