/*
 * Retrofit call: getList posts search criteria to daily-sales-target/list, answered by a
 * DailySalesTargetListResponse.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailySalesTargetService {

    @POST("daily-sales-target/list")
    Call<DailySalesTargetListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
