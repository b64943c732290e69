/*
 * Loads one doctor's details by id through DoctorApi and delivers the DoctorDTO to the listener.
 * fetchDoctor starts the progress dialog and queues the call. handleResponse unwraps the data and
 * then the nested doctor, treating either as missing when null. Any failure sends
 * ApiErrorException tagged with requestId, with an error dialog when the reply is at fault.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorDetailsResponseData;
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

public class DoctorDetailsFetcher extends BaseRetrofitService {
    /**
     * Class-name hash that tags results from this fetcher.
     */
    public static Integer requestId = DoctorDetailsFetcher.class.getName().hashCode();

    public DoctorDetailsFetcher(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Only the nested DoctorDTO is passed on, so a reply whose data lacks a doctor is reported as
     * missing details.
     */
    private void handleResponse(DoctorDetailsResponse response) {
        try {
            handleBaseResponse(response);
            DoctorDetailsResponseData data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            DoctorDTO doctor = data.getDoctor();
            if (doctor == null)
                throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(doctor, requestId));
            }
        } catch (Exception e) {
            // Also reached for a null body, because reading data from it throws.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Request doctor details
     *
     * @param doctorId id of the doctor
     */
    public void fetchDoctor(Long doctorId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // doctorId is passed straight into the call without a null check.
        Call<DoctorDetailsResponse> call = retrofit.create(DoctorApi.class).getDoctorDetails(doctorId);
        startProgressDialog();
        setApiName(call);
        RetrofitCallback<DoctorDetailsResponse> callback = new RetrofitCallback<DoctorDetailsResponse>(context) {
            @Override
            public void onResponse(Response<DoctorDetailsResponse> apiResponse) {
                stopProgressDialog();
                handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure notifies the listener without any dialog.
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
