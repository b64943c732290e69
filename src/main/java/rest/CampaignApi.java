package rest;

import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Campaigns, on the micro-service. */
public interface CampaignApi {

    /** The optional special campaigns a doctor may join within a campaign. */
    @GET("optional-special-campaign/available")
    Call<AvailableOptionalSpecialCampaignResponse> getAvailableOptionalSpecialCampaigns(
            @Query("doctorId") Long doctorId, @Query("campaignId") Long campaignId);
}
