/*
 * Weekend requests are added from a WeekendRequestDTO, approved, read by an id in the path and
 * listed by SearchCriteriaDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.WeekendDetailsResponse;
import com.dalveno.generic.response.WeekendRequestListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Weekend requests on the main API. */
public interface WeekendRequestService {

    @POST("weekend-request/add")
    Call<BaseAddResponse> addWeekendRequest(@Body WeekendRequestDTO request);

    /**
     * Answers with BaseApproveResponse.
     */
    @POST("weekend-request/approve")
    Call<BaseApproveResponse> approveWeekendRequest(@Body ApproveDisapproveDTO approve);

    /**
     * The id goes in the path, so a null id makes Retrofit fail when it builds the request.
     */
    @GET("weekend-request/details/{id}")
    Call<WeekendDetailsResponse> getWeekendRequestDetails(@Path("id") Long id);

    /**
     * Takes SearchCriteriaDTO, unlike the WeekendListService calls, which post
     * MonthlyWeekendListRequestDto.
     */
    @POST("weekend-request/list")
    Call<WeekendRequestListResponse> getWeekendRequestList(@Body SearchCriteriaDTO searchCriteria);
}
