/*
 * Retrofit calls for TA/DA claims, all POSTs with the argument as body: an ApproveDisapproveDTO to
 * approve, search criteria to list, and a ClaimTaDaByTourPlanDTO to submit a claim built from a
 * tour plan.
 */
package service;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ClaimTaDaByTourPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.TaDaClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TaDaClaimService {

    @POST("ta-da-claim/approve")
    Call<BaseApproveResponse> approveClaim(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("ta-da-claim/list")
    Call<TaDaClaimListResponse> getTaDaClaims(@Body SearchCriteriaDTO searchCriteria);

    @POST("ta-da-claim/submit")
    Call<BaseAddResponse> submitClaimByTourPlan(@Body ClaimTaDaByTourPlanDTO claim);
}
