/*
 * Fetches one prescription by id and hands its PrescriptionDTO to an ApiResultListener.
 * fetchPrescription builds the call from PrescriptionApi, shows a progress dialog and enqueues the
 * call. The callback hides the dialog and passes the reply to handleDetailsResponse, which
 * requires both the data object and its prescription. Every failed reply shows an error dialog; a
 * transport failure shows none here. In either case the listener gets an ApiErrorException tagged
 * with requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.PrescriptionApi;

import network.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import utils.DisplayUtils;

/**
 * Get RX details
 */
public class PrescriptionDetails extends BaseRetrofitService {

    /**
     * Tags every ApiResult from this class and is derived from the hash of the class name.
     */
    public static Integer requestCode = PrescriptionDetails.class.getName().hashCode();

    public PrescriptionDetails(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void fetchPrescription(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The id is passed straight into the call with no null check.
        Call<PrescriptionDetailsResponse> call = retrofit.create(PrescriptionApi.class).getPrescription(id);
        startProgressDialog();
        // Set before enqueue so that apiName refers to this call when the handler builds its
        // DataMissingException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<PrescriptionDetailsResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }

            @Override
            public void onResponse(Response<PrescriptionDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }
        });
    }

    private void handleDetailsResponse(PrescriptionDetailsResponse response) {
        try {
            handleBaseResponse(response);
            PrescriptionDetailsResponseData data = response.getData();
            // The data object and the prescription are checked separately, so the message says
            // which part was missing: "Data" for the first check, "Details" for the second.
            if (data == null) throw new DataMissingException(apiName, "Data");
            PrescriptionDTO prescription = data.getPrescription();
            if (prescription == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(prescription, requestCode));
        } catch (Exception ex) {
            // Exceptions from handleBaseResponse and from both checks above arrive here. Each one
            // shows its message and then sends an ApiErrorException to the listener.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
        }
    }
}
