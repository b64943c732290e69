/*
 * Holds one OrganizationDTO; getOrganization returns null until the field has been filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationDTO;

public class OrganizationDetailsResponseData {

    private OrganizationDTO organization;

    public OrganizationDTO getOrganization() {
        return organization;
    }
}
