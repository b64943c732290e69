/*
 * Fetches one user leave by its key and hands the resulting UserLeaveDTO to the listener under
 * requestCode. fetchDetails() asks the UserLeaveApi details endpoint, shows a progress dialog and
 * attaches a RetrofitCallback that closes the dialog on both paths. A received body is validated
 * in handleResponse, which reports either the leave or an ApiErrorException.
 */
package leave;

import android.content.Context;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponseData;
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

public class UserLeaveDetailsService extends BaseRetrofitService {

    /**
     * Class-name hash so a shared listener can tell this service's results apart.
     */
    public static Integer requestCode = UserLeaveDetailsService.class.getName().hashCode();

    public UserLeaveDetailsService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(UserLeaveDetailsResponse response) {
        try {
            handleBaseResponse(response);
            UserLeaveDetailsResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            UserLeaveDTO details = data.getUserLeave();
            // A reply with data but no leave inside is reported as an error, so listeners never
            // receive a null leave.
            if (details == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(details, requestCode));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * The key is passed to getDetails as given; the result arrives later through the listener, not
     * as a return value.
     */
    public void fetchDetails(Long key) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<UserLeaveDetailsResponse> call = retrofit.create(UserLeaveApi.class).getDetails(key);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<UserLeaveDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<UserLeaveDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
