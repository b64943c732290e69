/*
 * Retrofit calls for user distance-wise TA/DA rules: add posts a UserDistanceWiseCyvaNexDto body,
 * and getMyLocation is a GET that takes no parameters of its own.
 */
package service;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CyvaNexGetMyLocationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TaDaRuleService {

    /** The signed-in user's own distance-wise rule. */
    @GET("user-distance-wise-ta-da-rule/my-location/details")
    Call<CyvaNexGetMyLocationResponse> getMyLocation();

    @POST("user-distance-wise-ta-da-rule/add")
    Call<BaseAddResponse> add(@Body UserDistanceWiseCyvaNexDto rule);
}
