/*
 * A BaseResponse whose data part holds the organization's settings as a map keyed by name.
 */
package com.dalveno.generic.response;

public class OrganizationSettingsResponse extends BaseResponse {

    private OrganizationSettingsResponseData data;

    public OrganizationSettingsResponseData getData() {
        return data;
    }
}
