/*
 * Specializes the generic paged list data to records of optional special campaigns.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AvailableOptionalSpecialCampaignDto;

public class AvailableOptionalSpecialCampaignResponseData extends BaseListResponseData<AvailableOptionalSpecialCampaignDto> {
}
