package com.dalveno.generic.dto;

/** An optional special campaign that a doctor may still join. */
public class AvailableOptionalSpecialCampaignDto extends BaseEntityDTO {
}
