/*
 * Sends an updated doctor record through DoctorApi on the RetrofitProvider.getRetrofit instance
 * and reports the id in the reply. updateDoctor starts the progress dialog and queues the call.
 * The callback closes the dialog and hands the body to handleResponse, which requires both data
 * and an id. Any failure yields ApiErrorException tagged with requestId, with an error dialog when
 * the reply itself is at fault.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class DoctorUpdater extends BaseRetrofitService {
    /**
     * Class-name hash tagging each result from this updater.
     */
    public static Integer requestId = DoctorUpdater.class.getName().hashCode();

    public DoctorUpdater(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The listener gets only the Long id from the reply. A null body, failed base check, null data
     * or null id all lead to the catch block.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            if (id == null)
                throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestId));
            }
        } catch (Exception e) {
            // Reached for every check above, since each one throws.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Request doctor update
     * @param doctor doctor details
     */
    public void updateDoctor(DoctorDTO doctor) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(DoctorApi.class).updateDoctor(doctor);
        // Started before the call is queued; both callbacks stop it before doing anything else.
        startProgressDialog();
        setApiName(call);
        RetrofitCallback<BaseAddResponse> callback = new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> apiResponse) {
                stopProgressDialog();
                handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures skip handleResponse, so the listener is told but no dialog
                // appears.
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
