/*
 * A BaseResponse wrapping one organization, read through getData and then getOrganization.
 */
package com.dalveno.generic.response;

public class OrganizationDetailsResponse extends BaseResponse {

    private OrganizationDetailsResponseData data;

    public OrganizationDetailsResponseData getData() {
        return data;
    }
}
