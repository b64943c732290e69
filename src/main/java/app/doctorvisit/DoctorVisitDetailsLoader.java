/*
 * Loads one doctor visit by id and passes its DoctorVisitDTO to an ApiResultListener. loadDetails
 * starts the progress dialog and sends the request. The callback stops the dialog and calls
 * handleDetailsResponse, which unwraps the data wrapper and the visit inside it. The listener
 * receives the DTO tagged with loaderTag, or an ApiErrorException when the request fails or either
 * level of the body is missing.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponseData;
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
import api.DoctorVisitApi;
import utils.DisplayUtils;

public class DoctorVisitDetailsLoader extends BaseRetrofitService {

    /**
     * Shared by all instances; lets a listener tell this loader's results from those of other
     * loaders.
     */
    public static Integer loaderTag = DoctorVisitDetailsLoader.class.getName().hashCode();

    public DoctorVisitDetailsLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * processes details response
     *
     * @param doctorVisitDetailsResponse
     */
    private void handleDetailsResponse(DoctorVisitDetailsResponse doctorVisitDetailsResponse) {
        try {
            // Called first, so anything it throws is caught below and reported like a missing
            // field.
            handleBaseResponse(doctorVisitDetailsResponse);
            DoctorVisitDetailsResponseData data = doctorVisitDetailsResponse.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            DoctorVisitDTO doctorVisitDetails = data.getDoctorVisit();
            // "Data" marks an empty wrapper and "Details" marks a wrapper with no visit; both
            // labels reach the user through the error dialog.
            if (doctorVisitDetails == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(doctorVisitDetails, loaderTag));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    /**
     * loads doctor visit's details from server
     *
     * @param doctorVisitId
     */
    public void loadDetails(Long doctorVisitId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The id is not checked here; a null id goes into the API call as it is.
        Call<DoctorVisitDetailsResponse> call = retrofit.create(DoctorVisitApi.class).getDoctorVisitDetails(doctorVisitId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorVisitDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A transport failure stops the dialog and reports the error result without
                // showing any message to the user.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
                }
            }

            @Override
            public void onResponse(Response<DoctorVisitDetailsResponse> response) {
                stopProgressDialog();
                DoctorVisitDetailsResponse detailsResponse = response.body();
                handleDetailsResponse(detailsResponse);
            }
        });
    }

}
