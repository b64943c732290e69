package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserRoleListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserRoleApi {

    @POST("user-role-subordinate/list")
    Call<UserRoleListResponse> getSubordinateList(@Body SearchCriteriaDTO searchCriteria);

    @POST("user-role/list")
    Call<UserRoleListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
