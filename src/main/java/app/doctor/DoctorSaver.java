/*
 * Saves a doctor through DoctorApi on the RetrofitProvider.getRetrofit instance and returns the id
 * the server assigns. saveDoctor starts the progress dialog and queues the call. The callback
 * closes the dialog and passes the body to handleResponse, which needs both data and a non-null
 * id. Every failure shows an error dialog when it comes from the response and reports
 * ApiErrorException tagged with requestId.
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

public class DoctorSaver extends BaseRetrofitService {
    /**
     * Class-name hash tagging every result from this saver.
     */
    public static Integer requestId = DoctorSaver.class.getName().hashCode();

    public DoctorSaver(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Only the new Long id reaches the listener. A missing data object or id throws
     * DataMissingException, which the catch block turns into an error dialog and
     * ApiErrorException.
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
            // e.getMessage() is shown as is, so the dialog text comes from whichever check threw.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Request doctor save
     *
     * @param doctor doctor
     */
    public void saveDoctor(DoctorDTO doctor) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(DoctorApi.class).saveDoctor(doctor);
        // Started before queuing, so each callback path must stop it, as both do.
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
                // Transport failures bypass handleResponse, so no dialog is shown and only the
                // listener is told.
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
