/*
 * Sends a new doctor record to the server through DoctorApi and reports the outcome to the
 * listener given at construction. addDoctor builds the call, shows a progress dialog and passes a
 * RetrofitCallback to call.enqueue. Both callback branches close the dialog first. onResponse hands the
 * body to handleAddResponse for checking, while onFailure reports a generic error. Every outcome
 * reaches the listener tagged with requestId and carries either the new record's id or an
 * ApiErrorException.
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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.DoctorApi;

import utils.DisplayUtils;

public class DoctorAddRequest extends BaseRetrofitService {
    public DoctorAddRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Derived from the class name's hashCode, so all instances share one tag that listeners
     * compare against to tell this request's ApiResult apart from results of other requests.
     */
    public static Integer requestId = DoctorAddRequest.class.getName().hashCode();

    /**
     * Adds a new doctor
     */
    public void addDoctor(DoctorDTO dto) {
        // Prepare the REST API
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi api = retrofit.create(DoctorApi.class);
        // A null argument is replaced by an empty DoctorDTO, so a request is still sent instead of
        // failing at this point.
        if (dto == null) {
            dto = new DoctorDTO();
        }
        Call<BaseAddResponse> call = api.addDoctor(dto);
        startProgressDialog();
        setApiName(call);
        // Do the actual task
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse responseBody = response.body();
                handleAddResponse(responseBody);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });
    }

    /**
     * Any exception thrown by handleBaseResponse or by the two missing-data checks ends in the
     * catch. There an error dialog shows the exception message and the listener receives an
     * ApiErrorException instead of an id. A body whose data holds a null id therefore counts as a
     * failure, just like a body with no data.
     */
    private void handleAddResponse(BaseAddResponse responseBody) {
        try {
            // Base handling
            handleBaseResponse(responseBody);
            // Parse the details
            BaseAddResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestId));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }
}
