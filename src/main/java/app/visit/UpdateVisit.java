/*
 * Saves changes to an existing visit through VisitService.updateVisit and reports the id returned
 * by the server, using the same add-style reply type as creation. updateVisit starts the progress
 * dialog, names the API and registers a RetrofitCallback whose success branch feeds
 * handleUpdateResponse. Any of these ends as an ApiErrorException result tagged with requestCode:
 * a reply without data or without an id, an exception from handleBaseResponse, or a network
 * failure.
 */
package app.visit;

import android.content.Context;

import com.dalveno.generic.dto.VisitDTO;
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

import service.VisitService;

import utils.DisplayUtils;

public class UpdateVisit extends BaseRetrofitService {

    public static Integer requestCode = UpdateVisit.class.getName().hashCode();

    public UpdateVisit(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            // Runs before the data checks; anything it throws skips them and goes straight to the
            // alert and error result.
            handleBaseResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new DataMissingException(this.apiName, "Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new DataMissingException(this.apiName, "Details");
            }
            // The listener is optional; with none set, success is silent, while errors still show
            // the alert.
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception ex) {
            // display error
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void updateVisit(VisitDTO visit) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(VisitService.class).updateVisit(visit);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleUpdateResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Unlike the handler's error path, a network failure shows no alert here; the
                // listener only receives the error result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
