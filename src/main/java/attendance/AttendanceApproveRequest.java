/*
 * Sends an approve or disapprove decision for one attendance record by id and, on success, reports
 * the decision back to the listener. approveAttendance stores the chosen flag in a field, builds
 * an ApproveDisapproveDTO, opens a progress dialog and registers a callback. The reply goes
 * through handleApproveResponse, which requires a data block whose success flag is true. Every
 * outcome reaches the listener tagged with requestTag.
 */
package attendance;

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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.AttendanceApi;

import utils.DisplayUtils;

public class AttendanceApproveRequest extends BaseRetrofitService {
    public static Integer requestTag = AttendanceApproveRequest.class.getName().hashCode();

    /**
     * Holds the flag from the latest approveAttendance call; each reply handler is handed the flag
     * of its own call and returns that, not anything read from the reply.
     */
    private Boolean isApproved;

    public AttendanceApproveRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approveAttendance(Long id, Boolean isApproved) {
        this.isApproved = isApproved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO requestDTO = new ApproveDisapproveDTO();
        requestDTO.setId(id);
        requestDTO.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = retrofit.create(AttendanceApi.class).approveAttendance(requestDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body(), isApproved);
            }
        });
    }

    private void handleApproveResponse(BaseApproveResponse approveResponse, Boolean isApproved) {
        try {
            handleBaseResponse(approveResponse);
            BaseApproveResponseData data = approveResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // A reply with success false is reported as missing Details, so the caller sees an
            // error dialog and an ApiErrorException rather than the decision.
            if (!data.getSuccess()) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // On success the result is the Boolean that was passed in, for example true after
                // approveAttendance(5L, true), which lets one listener tell an approval from a
                // disapproval.
                retrofitResponseListener.onResult(new ApiResult(isApproved, requestTag));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
