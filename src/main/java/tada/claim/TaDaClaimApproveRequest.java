/*
 * Approves or disapproves a TA/DA claim by id and reports the decision to the listener once the
 * server confirms it. approveClaim keeps the approved flag in a field, sends an
 * ApproveDisapproveDTO and routes the reply to handleResponse. On a confirmed success the listener
 * receives the same Boolean that was sent. Any failure yields an error dialog and an
 * ApiErrorException result.
 */
package tada.claim;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

import service.TaDaClaimService;

import utils.DisplayUtils;

public class TaDaClaimApproveRequest extends BaseRetrofitService {
    public static Integer requestId = TaDaClaimApproveRequest.class.getName().hashCode();
    /**
     * Written by approveClaim and read when the reply arrives. A second call on the same instance
     * before the first reply overwrites it, so keep one call in flight per instance.
     */
    private Boolean approved;

    public TaDaClaimApproveRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approveClaim(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO approveDisapprove = new ApproveDisapproveDTO();
        approveDisapprove.setId(id);
        // One flag serves both directions: true approves and false disapproves.
        approveDisapprove.setIsApproved(approved);
        TaDaClaimService service = retrofit.create(TaDaClaimService.class);
        Call<BaseApproveResponse> call = service.approveClaim(approveDisapprove);

        startProgressDialog();
        setApiName(call);

        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures report ApiErrorException without showing a dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // A reply whose success flag is false is treated as a failure and reported with a
            // Details DataMissingException.
            if (!data.getSuccess()) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The result carries the stored flag, not any value read from the reply.
                retrofitResponseListener.onResult(new ApiResult(approved, requestId));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }
}
