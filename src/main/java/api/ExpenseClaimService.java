/*
 * Expense claims use LanteRixDTO for create and save and the LanteRix response types for details,
 * list and summary; approval posts ApproveDisapproveDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.LanteRixDetailsResponse;
import com.dalveno.generic.response.LanteRixListResponse;
import com.dalveno.generic.response.LanteRixSummaryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExpenseClaimService {

    /**
     * Answers with BaseApproveResponse.
     */
    @POST("expense-claim/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    /**
     * create and save post the same LanteRixDTO and both answer with BaseAddResponse, so only the
     * path differs.
     */
    @POST("expense-claim/create")
    Call<BaseAddResponse> create(@Body LanteRixDTO lanteRix);

    /**
     * A null id is dropped from the query.
     */
    @GET("expense-claim/details")
    Call<LanteRixDetailsResponse> getDetails(@Query("id") Long id);

    @POST("expense-claim/list")
    Call<LanteRixListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @POST("expense-claim/save")
    Call<BaseAddResponse> save(@Body LanteRixDTO lanteRix);

    /**
     * Takes the same criteria as getList but answers with LanteRixSummaryResponse.
     */
    @POST("expense-claim/summary")
    Call<LanteRixSummaryResponse> getSummary(@Body SearchCriteriaDTO searchCriteria);
}
