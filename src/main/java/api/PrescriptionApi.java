/*
 * Prescriptions are submitted one at a time or several together, approved with ApproveDTO, read by
 * query id, and counted per market.
 */
package api;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrescriptionApi {

    /**
     * A single prescription posts here, while a batch uses multiple-rx/submit below; both answer
     * with BaseAddResponse.
     */
    @POST("prescription/submit")
    Call<BaseAddResponse> submitPrescription(@Body PrescriptionDTO prescription);

    @POST("multiple-rx/submit")
    Call<BaseAddResponse> submitMultipleRx(@Body MultipleRxSubmitDTO prescriptions);

    /**
     * Uses ApproveDTO rather than the ApproveDisapproveDTO of most other approvals.
     */
    @POST("prescription/approve")
    Call<BaseApproveResponse> approvePrescription(@Body ApproveDTO decision);

    /**
     * A null id is left out of the query.
     */
    @GET("prescription/details")
    Call<PrescriptionDetailsResponse> getPrescription(@Query("id") Long id);

    /**
     * Lives under market-rx-count rather than under prescription.
     */
    @POST("market-rx-count/list")
    Call<MarketChamberRxCountListResponse> getMarketRxCountList(@Body SearchCriteriaDTO searchCriteria);
}
