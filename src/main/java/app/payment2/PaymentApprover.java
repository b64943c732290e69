/*
 * Asks the server to approve or disapprove one payment and reports the outcome to the listener.
 * approvePayment remembers the requested decision in approved, wraps the id and decision in an
 * ApproveDisapproveDTO, opens the progress dialog and sends the call; the callback closes the
 * dialog and passes the reply to handleApproveResponse. On a reply with a true success flag the
 * listener receives the remembered decision, not anything read from the reply. Failures of the
 * network, of the base checks or of the flag all become an ApiResult holding an ApiErrorException,
 * tagged with requestTag.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class PaymentApprover extends BaseRetrofitService {

    public static Integer requestTag = PaymentApprover.class.getName().hashCode();

    /**
     * Written by approvePayment and read only when the reply arrives, so it holds the decision of
     * the most recent call.
     */
    private Boolean approved;

    public PaymentApprover(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approvePayment(Long id, Boolean isApproved) {
        // Stored before sending because the reply carries only a success flag, and the listener
        // needs to know which decision went through, e.g. true for an approval.
        approved = isApproved;
        PaymentApi api = RetrofitProvider.getRetrofit(context).create(PaymentApi.class);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(isApproved);
        // call
        Call<BaseApproveResponse> call = api.approvePayment(dto);
        startProgressDialog();
        // The apiName set here is what DataMissingException reports if the reply is incomplete.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(),
                            requestTag));
            }
        });
    }

    private void handleApproveResponse(BaseApproveResponse body) {
        try {
            handleBaseResponse(body);
            // data
            BaseApproveResponseData data = body.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // details
            Boolean success = data.getSuccess();
            // A false flag is reported through the same path as missing data, with "Details" named
            // as the missing part.
            if (!success) throw new DataMissingException(apiName, "Details");
            // handover to the listener
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(approved, requestTag));
        } catch (Exception ex) {
            // The dialog shows the caught exception's message before the error result is sent.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
        }
    }

}
