/*
 * Approves or disapproves one user leave on the server and tells the listener the outcome under
 * requestCode. approve() records the requested status, sends the id and flag in an
 * ApproveDisapproveDTO and shows a progress dialog; the RetrofitCallback closes the dialog on
 * either path. handleResponse accepts the reply only if the server reports success. It then
 * returns the status recorded at call time, not anything read from the response.
 */
package leave;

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

import api.UserLeaveApi;

import utils.DisplayUtils;

public class UserLeaveApproveService extends BaseRetrofitService {

    /**
     * Class-name hash so this service's results can be told apart in a shared listener.
     */
    public static Integer requestCode = UserLeaveApproveService.class.getName().hashCode();

    // Passed back to the listener once the request succeeds
    private Boolean approved;

    public UserLeaveApproveService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // A false success flag is reported through DataMissingException with the "Details"
            // label, so a refused approval looks the same to the listener as missing data.
            boolean success = data.getSuccess();
            if (!success) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                // Sends the Boolean given to approve(), e.g. false after approve(id, false), so
                // the listener learns which action went through.
                retrofitResponseListener.onResult(new ApiResult(approved, requestCode));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }


    public void approve(Long id, Boolean status) {
        // Stored before the request because the callback reads it later. A second approve() on the
        // same instance before the first reply arrives would replace it, so issue one approval at
        // a time per instance.
        this.approved = status;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(status);
        Call<BaseApproveResponse> call = retrofit.create(UserLeaveApi.class).approve(dto);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
