/*
 * Sends a new payment to the server and turns the reply into a single ApiResult for the listener
 * given at construction. addPayment builds the call through RetrofitProvider, opens the progress
 * dialog and registers a callback; both callback branches close the dialog before doing anything
 * else. A network failure and any problem found in the reply both end as an ApiResult wrapping an
 * ApiErrorException, while a good reply yields the new payment's id. Every result carries
 * requestTag.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.PaymentApi;

import utils.DisplayUtils;

public class PaymentAdder extends BaseRetrofitService {

    /**
     * Derived from the class name, so it is the same for every instance; a listener shared by
     * several services can compare it against the tag on each ApiResult.
     */
    public static Integer requestTag = PaymentAdder.class.getName().hashCode();

    public PaymentAdder(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void addPayment(PaymentDTO paymentDTO) {
        // call
        Call<BaseAddResponse> call = RetrofitProvider.getRetrofit(context).create(PaymentApi.class).addPayment(paymentDTO);
        startProgressDialog();
        // Recorded before the callback is registered because handleAddResponse passes apiName into
        // every DataMissingException it throws.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The listener is optional; with none, a failure only closes the dialog.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(),
                            requestTag));
            }
        });
    }

    private void handleAddResponse(BaseAddResponse body) {
        // Any exception thrown below, including one from handleBaseResponse, takes the single
        // catch path, so a bad reply never reaches the listener as a success.
        try {
            handleBaseResponse(body);
            // data
            BaseAddResponseData data = body.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // details
            Long id = data.getId();
            // The id is the only value passed on, so a reply without one is treated like a missing
            // data block, just naming "Details" instead of "Data".
            if (id == null) throw new DataMissingException(apiName, "Details");
            // handover to the listener
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(id, requestTag));
        } catch (Exception ex) {
            // The text shown to the user is the caught exception's own message.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
        }
    }

}
