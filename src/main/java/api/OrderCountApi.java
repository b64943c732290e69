package api;

import com.dalveno.generic.response.DmsOrderCountAndAmountResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** How many orders of each of the two types were taken on a day, and what they come to. */
public interface OrderCountApi {

    @GET("order/summary?type=0")
    Call<DmsOrderCountAndAmountResponse> getFirstTypeCountAndAmount(@Query("date") String date);

    @GET("order/summary?type=1")
    Call<DmsOrderCountAndAmountResponse> getSecondTypeCountAndAmount(@Query("date") String date);
}
