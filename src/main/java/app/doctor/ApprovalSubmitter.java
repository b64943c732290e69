/*
 * Sends an approve or disapprove decision for one record through DoctorApi and, once the server
 * confirms success, echoes the decision back to the listener. submitApproval stores the flag in a
 * field, builds an ApproveDisapproveDTO and queues the call. handleResponse later reads that
 * field, since the response carries only a success flag. Errors show a dialog and report
 * ApiErrorException tagged with requestId.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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
import api.DoctorApi;
import utils.DisplayUtils;

public class ApprovalSubmitter extends BaseRetrofitService {
    public static Integer requestId = ApprovalSubmitter.class.getName().hashCode();

    /**
     * Holds the decision from the latest submitApproval call. A second call before the first reply
     * overwrites it, so the earlier reply would echo the newer value.
     */
    private Boolean approved;

    public ApprovalSubmitter(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(BaseSuccessResponse response) {
        try {
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            // A false success flag is reported like missing data, so the listener gets
            // ApiErrorException rather than the decision.
            if (!data.getSuccess())
                throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                // For example, a successful submitApproval(5L, false) gives the listener the value
                // false, not the response.
                retrofitResponseListener.onResult(new ApiResult(approved, requestId));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Request approval or disapproval
     *
     * @param id id to approve or disapprove
     * @param isApproved is approved
     */
    public void submitApproval(Long id, Boolean isApproved) {
        // Stored before the call is queued so handleResponse can read it when the reply arrives.
        this.approved = isApproved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(isApproved);
        Call<BaseSuccessResponse> call = retrofit.create(DoctorApi.class).approveDisapprove(dto);
        // Opened here and closed first in both callback paths.
        startProgressDialog();
        setApiName(call);
        RetrofitCallback<BaseSuccessResponse> callback = new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onResponse(Response<BaseSuccessResponse> apiResponse) {
                stopProgressDialog();
                handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure the listener gets ApiErrorException and no dialog is shown.
                stopProgressDialog();
                // send info about failure
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        };
        call.enqueue(callback);
    }
}
