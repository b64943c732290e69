/*
 * Retrofit calls for daily TA/DA claims, both POSTs with the argument as body: search criteria to
 * list them, and a DailyTaDaClaimDTO to submit one, answered by BaseAddResponse.
 */
package service;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailyTaDaClaimService {

    @POST("daily-ta-da-claim/list")
    Call<DailyTaDaClaimListResponse> getDailyTaDaClaims(@Body SearchCriteriaDTO searchCriteria);

    @POST("daily-ta-da-claim/submit")
    Call<BaseAddResponse> submitDailyTaDaClaim(@Body DailyTaDaClaimDTO claim);
}
