package service;

import com.dalveno.generic.response.CyvaNexGetMyLocationResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TaDaRuleService {

    /** The signed-in user's own distance-wise rule. */
    @GET("user-distance-wise-ta-da-rule/my-location/details")
    Call<CyvaNexGetMyLocationResponse> getMyLocation();
}
