/*
 * Fetches one visit by id through VisitService.getVisitDetails and hands the resulting VisitDTO to
 * the ApiResultListener. fetchVisitDetails opens the progress dialog and registers a
 * RetrofitCallback. Its onResponse closes the dialog and passes the reply to
 * handleDetailsResponse, which unwraps the data and then the visit, while onFailure only closes
 * the dialog and reports an error. The listener receives exactly one ApiResult per request, tagged
 * with requestCode.
 */
package app.visit;

import android.content.Context;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitDetailsResponseData;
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

import service.VisitService;

import utils.DisplayUtils;

public class VisitDetails extends BaseRetrofitService {

    public static Integer requestCode = VisitDetails.class.getName().hashCode();

    public VisitDetails(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Two levels are checked in order: a missing data wrapper fails with the label "Data", and a
     * wrapper without a visit fails with "Details"; both messages carry this.apiName. Any failure
     * shows an error alert and sends an ApiErrorException result instead of the visit.
     */
    private void handleDetailsResponse(VisitDetailsResponse response) {
        try {
            handleBaseResponse(response);
            VisitDetailsResponseData responseData = response.getData();
            if (responseData == null) {
                throw new DataMissingException(this.apiName, "Data");
            }
            VisitDTO visitDTO = responseData.getVisit();
            if (visitDTO == null) {
                throw new DataMissingException(this.apiName, "Details");
            }
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(visitDTO, requestCode));
            }
        } catch (Exception ex) {
            // display error
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void fetchVisitDetails(Long visitId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<VisitDetailsResponse> call = retrofit.create(VisitService.class).getVisitDetails(visitId);
        startProgressDialog();
        // Recorded before the callback is registered so that this.apiName is in place for the
        // DataMissingException messages built in the handler.
        setApiName(call);
        call.enqueue(new RetrofitCallback<VisitDetailsResponse>(context) {
            @Override
            public void onResponse(Response<VisitDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
