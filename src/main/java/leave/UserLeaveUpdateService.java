/*
 * Sends changes to an existing user leave and reports the id from the server's reply. update()
 * passes the DTO to the UserLeaveApi update endpoint. That endpoint replies with the same
 * BaseAddResponse shape used when adding, so handleResponse extracts the id the same way. A
 * progress dialog is shown for the call and closed by the RetrofitCallback on both paths, and the
 * listener receives a Long or an ApiErrorException under requestCode.
 */
package leave;

import android.content.Context;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class UserLeaveUpdateService extends BaseRetrofitService {

    /**
     * Derived from this class's own name rather than the add service's, so a listener handling
     * both can tell an update result from an add result.
     */
    public static Integer requestCode = UserLeaveUpdateService.class.getName().hashCode();

    public UserLeaveUpdateService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            // An id is required for success; a reply without one is reported as a failure.
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void update(UserLeaveDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null DTO becomes an empty UserLeaveDTO, so the request still goes out instead of
        // failing here.
        if (dto == null) dto = new UserLeaveDTO();
        Call<BaseAddResponse> call = retrofit.create(UserLeaveApi.class).update(dto);
        this.startProgressDialog();
        // apiName must be set before the callback can run, because handleResponse puts it in
        // DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
