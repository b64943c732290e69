/*
 * Sends an approve or disapprove decision for one weekend request through the main API. approve
 * stores the decision in a field, builds the DTO from the id and flag, and enqueues the call
 * behind a progress dialog. handleResponse then checks the server's success flag. On success it
 * reports the stored decision rather than any server data, so the field and the callback are tied
 * together.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;
import network.RetrofitProvider;
import utils.DisplayUtils;

import api.WeekendRequestService;

/**
 * Approves or disapproves a weekend request
 */
public class WeekendApprovalTask extends BaseRetrofitService {

    /**
     * Class-name hash placed on every ApiResult from this task so a listener can identify approval
     * outcomes.
     */
    public static Integer tag = WeekendApprovalTask.class.getName().hashCode();

    /**
     * Written by approve before the call is enqueued and read by handleResponse when the reply
     * arrives. The result therefore carries the value from the most recent approve call.
     */
    private Boolean approved;

    public WeekendApprovalTask(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Applies the base response check, then requires a data block whose success flag is true. Any
     * exception, including from a null body, is caught and turned into an error result.
     */
    private void handleResponse(BaseApproveResponse response) {
        try {
            super.handleBaseResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            boolean success = responseData.getSuccess();
            // A false success flag is reported as a DataMissingException labelled "Details", so a
            // server refusal reaches the user through the same dialog as a missing field.
            if (!success) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                // Echoes back the caller's approve or disapprove flag, letting the listener know
                // which action succeeded.
                this.retrofitResponseListener.onResult(new ApiResult(approved, tag));
            }
        } catch (Exception e) {
            // The exception's message is shown in a dialog, and the listener gets a new
            // ApiErrorException instead of the cause.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    public void approve(Long id, Boolean approved) {
        // Stored first because the asynchronous callback needs it after this method returns.
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        WeekendRequestService service = retrofit.create(WeekendRequestService.class);
        Call<BaseApproveResponse> call = service.approveWeekendRequest(dto);
        // Opened before enqueue and closed in both callbacks, so the dialog ends on either
        // outcome.
        this.startProgressDialog();
        // Set before the reply arrives so any DataMissingException built in handleResponse can
        // name the API.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure no dialog is shown here; the listener receives only a
                // tagged error result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

}
