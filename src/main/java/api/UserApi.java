package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserDataResponse;
import com.dalveno.generic.response.UserListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {

    /** The signed-in user. */
    @GET("user-data/details")
    Call<UserDataResponse> getUserData();

    @POST("user/list")
    Call<UserListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
