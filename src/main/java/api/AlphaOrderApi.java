package api;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListRequest;
import com.dalveno.generic.response.AlphaOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The micro-service's order lists. */
public interface AlphaOrderApi {

    @POST("order/list")
    Call<AlphaOrderListResponse> getAlphaOrderList(@Body AlphaOrderListRequest request);
}
