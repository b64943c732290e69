/*
 * Submits a new user leave to the server and reports the id the server returns. add() sends the
 * DTO through the UserLeaveApi add endpoint while a progress dialog is shown. The RetrofitCallback
 * closes the dialog on either path and hands a received body to handleResponse. handleResponse
 * delivers the id as a Long or an ApiErrorException under requestCode.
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

public class UserLeaveAddService extends BaseRetrofitService {

    /**
     * Class-name hash, letting a shared listener tell this service's results apart.
     */
    public static Integer requestCode = UserLeaveAddService.class.getName().hashCode();

    public UserLeaveAddService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            // A response without an id counts as a failure, so a listener receiving a Long can
            // rely on it being non-null.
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


    public void add(UserLeaveDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced by an empty UserLeaveDTO, so a request is still sent rather
        // than failing here.
        if (dto == null) dto = new UserLeaveDTO();
        Call<BaseAddResponse> call = retrofit.create(UserLeaveApi.class).add(dto);
        this.startProgressDialog();
        // Sets apiName before the call is started, since the error messages built in
        // handleResponse use it.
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
