/*
 * Leave requests are added and updated from a UserLeaveDTO, approved, read by query id and listed
 * by criteria.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserLeaveApi {

    /**
     * add and update post the same DTO and both reply with BaseAddResponse, so only the path
     * differs.
     */
    @POST("user-leave/add")
    Call<BaseAddResponse> add(@Body UserLeaveDTO userLeave);

    /**
     * Answers with BaseApproveResponse.
     */
    @POST("user-leave/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    /**
     * A null id drops the parameter.
     */
    @GET("user-leave/details")
    Call<UserLeaveDetailsResponse> getDetails(@Query("id") Long id);

    @POST("user-leave/list")
    Call<UserLeaveListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @POST("user-leave/update")
    Call<BaseAddResponse> update(@Body UserLeaveDTO userLeave);
}
