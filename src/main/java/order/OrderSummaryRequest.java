/*
 * Requests an order summary from the micro-service backend for a caller-supplied
 * OrderSummaryRequestDto and delivers its list to an ApiResultListener. fetchOrderSummary skips a
 * null DTO; otherwise it shows a progress dialog and queues getOrderSummary. The reply goes to
 * handleOrderSummary, which runs the micro-service base check, requires a data block and emits its
 * list. Any exception or transport failure yields an ApiErrorException result under requestCode.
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

public class OrderSummaryRequest extends BaseRetrofitService {

    public static Integer requestCode = OrderSummaryRequest.class.getName().hashCode();

    public OrderSummaryRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle order summary
     */
    private void handleOrderSummary(DmsOrderSummaryResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            DmsOrderSummaryResponseData data = response.getData();
            // Only the data block is checked. Its list is passed on exactly as getList returns it,
            // whether null or empty.
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(
                        new ApiResult<>(data.getList(), requestCode));
            }
        } catch (Exception e) {
            // Any exception from the base check or the data check ends here: the message is shown,
            // then an error result is sent.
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
        // A null DTO returns at once with no dialog, no call and no callback, so the listener
        // hears nothing.
        if (requestDto == null) {
            return;
        }
        // Uses the micro-service Retrofit instance, which matches handleBaseMicroServiceResponse
        // in the handler rather than the plain handleBaseResponse.
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        OrderSummaryApi api = retrofit.create(OrderSummaryApi.class);
        Call<DmsOrderSummaryResponse> apiCall = api.getOrderSummary(requestDto);
        this.startProgressDialog();
        this.setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<DmsOrderSummaryResponse>(this.context) {

            @Override
            public void onResponse(Response<DmsOrderSummaryResponse> response) {
                // The dialog is dismissed first on both paths, so it is already gone before the
                // handler can show an error dialog.
                stopProgressDialog();
                DmsOrderSummaryResponse data = response.body();
                handleOrderSummary(data);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
