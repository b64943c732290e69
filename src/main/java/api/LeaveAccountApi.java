/*
 * Lists users' leave accounts by posting a SearchCriteriaDTO, returning an unexecuted Retrofit
 * Call.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeaveAccountApi {

    @POST("leave-account/list")
    Call<UserLeaveAccountListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
