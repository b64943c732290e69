/*
 * Reply envelope whose data holds a page of the optional special campaigns that are available.
 */
package com.dalveno.generic.response;

public class AvailableOptionalSpecialCampaignResponse extends BaseResponse {

    private AvailableOptionalSpecialCampaignResponseData data;

    public AvailableOptionalSpecialCampaignResponseData getData() {
        return data;
    }
}
