/*
 * Sends an order request, together with the current auth token, to the order endpoint on the
 * microservice client, then reports the new order's id to a listener. submitOrder builds the call,
 * shows the progress dialog and registers a RetrofitCallback. Both callback branches close the
 * dialog first. onFailure reports an ApiErrorException, while onResponse passes the body to
 * handleAddResponse, which checks it and delivers either the id or an error. Every result carries
 * requestCode, so a listener shared by several services can tell which one answered.
 */
package order2;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.AuthHelper;
import network.RetrofitProvider;

import api.OrderSummaryApi;

import utils.DisplayUtils;

public class OrderSubmitter extends BaseRetrofitService {

    /**
     * The value is the hash of the fully qualified class name, so every result from this class
     * carries the same code, and the code differs from other services whose class names hash
     * differently.
     */
    public static Integer requestCode = OrderSubmitter.class.getName().hashCode();

    public OrderSubmitter(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception raised here, by handleBaseMicroServiceResponse or by either null check, lands
     * in the catch block. There it becomes an error dialog plus an ApiErrorException result, so
     * the listener gets an error result instead of nothing.
     */
    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            // The label "Details" marks data that arrived without an id, as opposed to "Data",
            // which marks no data object at all.
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void submitOrder(OrderRequest request) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        // A null request returns before any dialog is shown or call is made, so the listener
        // receives no result at all for it.
        if (request == null) return;
        Call<BaseMicroServiceAddResponse> call = retrofit
                .create(OrderSummaryApi.class)
                .submitOrder(AuthHelper.getAuthToken(context), request);
        // The dialog opens before the callback is registered, and both onFailure and onResponse
        // stop it, so it stays up until one of them runs.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) retrofitResponseListener
                                .onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                        stopProgressDialog();
                        // The body is handed over unchecked; a null body surfaces in
                        // handleAddResponse's catch block as an error result.
                        handleAddResponse(response.body());
                    }
                }
        );
    }
}
