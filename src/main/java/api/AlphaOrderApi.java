/*
 * Each method only declares a request: Retrofit builds the implementation, posts the request
 * object as the JSON body to a path relative to the base URL, and sends nothing until the returned
 * Call is executed or enqueued.
 */
package api;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListRequest;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.response.AlphaOrderListResponse;
import com.dalveno.generic.response.AlphaOrderPreviewResponse;
import com.dalveno.generic.response.WaitingForApprovalListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The micro-service's order lists and order preview. */
public interface AlphaOrderApi {

    /**
     * Filters travel in the request body, and nothing is added to the URL.
     */
    @POST("order/list")
    Call<AlphaOrderListResponse> getAlphaOrderList(@Body AlphaOrderListRequest request);

    /**
     * Takes the same OrderPreviewRequest that OrderSummaryApi.calculatePrice posts to order/price.
     */
    @POST("order/preview")
    Call<AlphaOrderPreviewResponse> getAlphaOrderPreview(@Body OrderPreviewRequest request);

    /**
     * Uses its own request DTO rather than AlphaOrderListRequest.
     */
    @POST("order/waiting-for-approval")
    Call<WaitingForApprovalListResponse> getWaitingForApprovalList(@Body WaitingForApprovalListRequestDTO requestDTO);
}
