/*
 * Asks the microservice to calculate prices for an order preview, sending the auth token with the
 * request, and delivers the returned PricePreviewDto to a listener. previewPrice ignores a null
 * request; otherwise it shows the progress dialog and registers a callback. onResponse closes the
 * dialog and passes the body to handlePriceResponse. onFailure closes it and reports an
 * ApiErrorException. Every result is tagged with requestCode.
 */
package order2;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import network.AuthHelper;
import network.RetrofitProvider;

import api.OrderSummaryApi;

import utils.DisplayUtils;

public class OrderPricePreviewer extends BaseRetrofitService {

    /**
     * The hash of the fully qualified class name, attached to every result so a shared listener
     * can recognise price previews.
     */
    public static Integer requestCode = OrderPricePreviewer.class.getName().hashCode();

    public OrderPricePreviewer(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Only the top-level data object is checked here. The DTO is passed on as received, and any
     * exception from the base check or the null check becomes an error dialog plus an
     * ApiErrorException result.
     */
    private void handlePriceResponse(OrderCalculatePriceResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            PricePreviewDto data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(data, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void previewPrice(OrderPreviewRequest request) {
        // Returns before the progress dialog is started, so nothing is left on screen. The
        // listener receives no result for a null request.
        if (request == null) return;
        Call<OrderCalculatePriceResponse> call = RetrofitProvider
                .getMicroServiceRetrofit(context)
                .create(OrderSummaryApi.class)
                .calculatePrice(AuthHelper.getAuthToken(context), request);
        // Opened before the callback is registered; each callback branch closes it before doing
        // anything else.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<OrderCalculatePriceResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null)
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<OrderCalculatePriceResponse> response) {
                        stopProgressDialog();
                        // A null body reaches the handler and ends there as an error result.
                        handlePriceResponse(response.body());
                    }
                }
        );
    }
}
