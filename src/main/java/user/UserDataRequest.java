/*
 * Fetches the signed-in user, with the names of the permissions granted, and passes the UserDTO to
 * the listener given at construction, tagged with TASK. A bad reply shows its message in an error
 * dialog; it and a failed call reach the listener as an ApiErrorException.
 */
package user;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserDataResponse;
import com.dalveno.generic.response.UserDataResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.UserApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

/**
 * Builds and enqueues its own call rather than going through BaseListRequest.
 */
public class UserDataRequest extends BaseRetrofitService {

    /**
     * Tags both the UserDTO result and the error results.
     */
    public static Integer TASK = UserDataRequest.class.getName().hashCode();

    public UserDataRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The checks run in order, and each one throws, so the first problem skips the rest and lands
     * in the catch.
     */
    private void handleResponse(UserDataResponse response) {
        try {
            handleBaseResponse(response);
            UserDataResponseData data = response.getData();
            if (data == null) {
                // The exception is labelled with the call's apiName and the missing part, and its
                // message ends up in the dialog.
                throw new DataMissingException(apiName, "Data");
            }
            UserDTO user = data.getUser();
            if (user == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(user, TASK));
            }
        } catch (Exception ex) {
            // Any exception from handleBaseResponse or the data checks gets a dialog before the
            // listener hears of the failure.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
            }
        }
    }

    @Override
    public void request() {
        // A new UserApi proxy is created from the provider's Retrofit for each request.
        Call<UserDataResponse> call = RetrofitProvider.getRetrofit(context).create(UserApi.class).getUserData();
        // Started before enqueue, and stopped in both callbacks, so the dialog closes on success
        // and on failure alike.
        startProgressDialog();
        // Must run before the reply arrives, because handleResponse uses apiName in its
        // exceptions.
        setApiName(call);
        call.enqueue(new RetrofitCallback<UserDataResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Unlike a bad reply, a failed call shows no dialog here, and the listener only
                // gets the error result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<UserDataResponse> response) {
                stopProgressDialog();
                // Stops the progress dialog before handleResponse, so an error dialog never opens
                // beneath it.
                handleResponse(response.body());
            }
        });
    }
}
