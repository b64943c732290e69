/*
 * Sends a new visit to the server through VisitService.addVisit and reports the id the server
 * assigns to the ApiResultListener passed in. createVisit builds the request, opens the progress
 * dialog and registers a RetrofitCallback. That callback closes the dialog and either hands the
 * reply to handleCreateResponse or reports an error. Every outcome reaches the listener as one
 * ApiResult tagged with requestCode, carrying either the Long id or an ApiErrorException.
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

public class CreateVisit extends BaseRetrofitService {

    /**
     * Derived from the fully qualified class name, so a listener shared by several requests can
     * tell this class's results apart by comparing against it.
     */
    public static Integer requestCode = CreateVisit.class.getName().hashCode();

    public CreateVisit(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Turns the server reply into exactly one listener result: the new id on success, or an alert
     * plus an ApiErrorException result when anything in the try throws. That includes a
     * NullPointerException from getData when the reply itself is null.
     */
    private void handleCreateResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new DataMissingException(this.apiName, "Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new DataMissingException(this.apiName, "Details");
            }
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

    public void createVisit(VisitDTO visit) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(VisitService.class).addVisit(visit);
        // The dialog opened here is closed first thing in both callback branches, so it never
        // stays up after the request ends.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleCreateResponse(response.body());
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
