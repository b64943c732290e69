/*
 * Requests an order summary through the alternate getOrderSummaryAlt endpoint of the micro-service
 * backend and delivers its list to an ApiResultListener. fetchOrderSummary ignores a null DTO;
 * otherwise it shows a progress dialog and queues the call. The reply passes through
 * handleOrderSummary, which applies the micro-service base check and requires a data block. The
 * list, or an ApiErrorException on any failure, goes out under this class's own requestCode.
 */
package order;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.response.DmsOrderSummaryResponse;
import com.dalveno.generic.response.DmsOrderSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.OrderSummaryApi;

import utils.DisplayUtils;

public class OrderSummaryAltRequest extends BaseRetrofitService {

    /**
     * Computed from this class's name rather than OrderSummaryRequest's, so results from the two
     * otherwise alike requests carry different codes.
     */
    public static Integer requestCode = OrderSummaryAltRequest.class.getName().hashCode();

    public OrderSummaryAltRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle order summary
     */
    private void handleOrderSummary(DmsOrderSummaryResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            DmsOrderSummaryResponseData data = response.getData();
            // Only a missing data block is treated as an error; a null or empty list from getList
            // is delivered as a success.
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(
                        new ApiResult<>(data.getList(), requestCode));
            }
        } catch (Exception e) {
            // A null body also lands here, since it fails inside the try at the latest at getData.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * load order summary
     */
    public void fetchOrderSummary(OrderSummaryRequestDto requestDto) {
        // With a null DTO nothing is sent and the listener gets no result at all.
        if (requestDto == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        OrderSummaryApi api = retrofit.create(OrderSummaryApi.class);
        // The only step that differs from OrderSummaryRequest: the same DTO goes to
        // getOrderSummaryAlt, and the same response type is parsed.
        Call<DmsOrderSummaryResponse> apiCall = api.getOrderSummaryAlt(requestDto);
        this.startProgressDialog();
        this.setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<DmsOrderSummaryResponse>(this.context) {

            @Override
            public void onResponse(Response<DmsOrderSummaryResponse> response) {
                stopProgressDialog();
                DmsOrderSummaryResponse data = response.body();
                handleOrderSummary(data);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure emits only the error result; no dialog is shown here.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
