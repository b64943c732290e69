/*
 * Sends an edited payment to the server and reports the saved payment's id to the listener.
 * updatePayment builds the call through RetrofitProvider, opens the progress dialog and sends it;
 * both callback branches close the dialog first. The reply is read as a BaseAddResponse, the same
 * type used when adding, and a missing data block or id becomes a DataMissingException. Every
 * failure becomes an ApiResult with an ApiErrorException, and every result carries requestTag.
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

public class PaymentUpdater extends BaseRetrofitService {

    /**
     * Computed from this class's name, so update results are tagged differently from add results
     * even though both carry an id.
     */
    public static Integer requestTag = PaymentUpdater.class.getName().hashCode();

    public PaymentUpdater(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void updatePayment(PaymentDTO paymentDTO) {
        // call
        Call<BaseAddResponse> call =
                RetrofitProvider.getRetrofit(context).create(PaymentApi.class).updatePayment(paymentDTO);
        startProgressDialog();
        // Needed before the reply arrives, because the DataMissingException messages below include
        // apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleUpdateResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // Without a listener the failure is dropped once the dialog closes.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(),
                            requestTag));
            }
        });
    }

    private void handleUpdateResponse(BaseAddResponse body) {
        try {
            // Called inside the try so its exceptions share the error dialog and error result
            // below.
            handleBaseResponse(body);
            // data
            BaseAddResponseData data = body.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // details
            Long id = data.getId();
            // Only the id reaches the listener; for example, a reply with data but a null id ends
            // as an error, not as a result.
            if (id == null) throw new DataMissingException(apiName, "Details");
            // handover to the listener
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(id, requestTag));
        } catch (Exception ex) {
            // The dialog text is whatever message the caught exception carries.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
        }
    }

}
