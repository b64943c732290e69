/*
 * Loads one payment by id and hands the resulting PaymentDTO to the listener. getPaymentDetails
 * builds the call through RetrofitProvider, opens the progress dialog and sends it; the callback
 * closes the dialog on both branches and sends replies to handleDetailsResponse. The reply must
 * pass handleBaseResponse and contain both a data block and a payment, otherwise the user sees an
 * error dialog and the listener receives an ApiErrorException instead. All results carry
 * requestTag.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentDetailsResponseData;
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

public class PaymentDetailsFetcher extends BaseRetrofitService {

    /**
     * Same for every instance since it comes from the class name, which lets a shared listener
     * tell this service's results apart.
     */
    public static Integer requestTag = PaymentDetailsFetcher.class.getName().hashCode();

    public PaymentDetailsFetcher(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The id is passed to the call unchanged; nothing here checks it for null.
     */
    public void getPaymentDetails(Long id) {
        // call
        Call<PaymentDetailsResponse> call =
                RetrofitProvider.getRetrofit(context).create(PaymentApi.class).getPaymentDetails(id);
        startProgressDialog();
        // Must run before the reply is handled, since handleDetailsResponse uses apiName when
        // naming the missing part.
        setApiName(call);
        call.enqueue(new RetrofitCallback<PaymentDetailsResponse>(context) {
            @Override
            public void onResponse(Response<PaymentDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // This branch shows no dialog itself, unlike a bad reply, and reaches the listener
                // only when one was given.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(),
                            requestTag));
            }
        });
    }

    private void handleDetailsResponse(PaymentDetailsResponse body) {
        try {
            // Runs first inside the try so anything it throws gets the same dialog and error
            // result as a missing payment.
            handleBaseResponse(body);
            // data
            PaymentDetailsResponseData data = body.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // details
            PaymentDTO payment = data.getPayment();
            // Checked after data because a present data block can still lack the payment; each gap
            // names a different part, "Data" or "Details".
            if (payment == null) throw new DataMissingException(apiName, "Details");
            // handover to the listener
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(payment, requestTag));
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
        }
    }

}
