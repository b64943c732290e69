/*
 * Declares a single GET with no parameters that returns UserDataResponse as a Retrofit Call.
 */
package api;

import com.dalveno.generic.response.UserDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserApi {

    /** The signed-in user. */
    @GET("user-data/details")
    Call<UserDataResponse> getUserData();
}
