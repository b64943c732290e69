/*
 * Price calculation and order submission take the token as an Authorization header on each call,
 * while the two summary calls send no header parameter.
 */
package api;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.DmsOrderSummaryResponse;
import com.dalveno.generic.response.OrderCalculatePriceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The micro-service's order endpoints; calls that act for the user carry the auth token. */
public interface OrderSummaryApi {

    /**
     * Retrofit sends the token string exactly as given and leaves the header out when it is null;
     * the body is the same OrderPreviewRequest as AlphaOrderApi.getAlphaOrderPreview.
     */
    @POST("order/price")
    Call<OrderCalculatePriceResponse> calculatePrice(@Header("Authorization") String token, @Body OrderPreviewRequest request);

    /**
     * Answers with BaseMicroServiceAddResponse, not BaseAddResponse.
     */
    @POST("order/submit")
    Call<BaseMicroServiceAddResponse> submitOrder(@Header("Authorization") String token, @Body OrderRequest request);

    /** Orders summed up per status. */
    @POST("order/summary?groupBy=status")
    Call<DmsOrderSummaryResponse> getOrderSummary(@Body OrderSummaryRequestDto requestDto);

    /**
     * groupBy=status is fixed in the relative URL, so Retrofit sends it on every call; only the
     * path differs from getOrderSummary.
     */
    @POST("order/summary-alt?groupBy=status")
    Call<DmsOrderSummaryResponse> getOrderSummaryAlt(@Body OrderSummaryRequestDto requestDto);
}
