/*
 * Sends a new chamber record to the server through DoctorApi and reports the outcome to the
 * listener given at construction. addChamber builds the call, shows a progress dialog and passes a
 * RetrofitCallback to call.enqueue. Both branches close the dialog first. onResponse passes the body to
 * handleAddResponse, and onFailure reports a generic error. Every outcome reaches the listener
 * tagged with requestId and holds either the new chamber's id or an ApiErrorException.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.ChamberDTO;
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

/**
 * Contains the business logic to add a new chamber
 */
public class ChamberAddRequest extends BaseRetrofitService {

    /**
     * Class-name hash shared by all instances, so listeners can match this request's ApiResult.
     */
    public static Integer requestId = ChamberAddRequest.class.getName().hashCode();

    public ChamberAddRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception from handleBaseResponse, or from a missing data object or a null id, is
     * caught. The catch shows an error dialog with its message and sends the listener an
     * ApiErrorException instead of an id. Only a body with a non-null id counts as success.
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

    /**
     * Adds a new chamber
     */
    public void addChamber(ChamberDTO dto) {
        // Prepare the REST API
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi api = retrofit.create(DoctorApi.class);
        // Unlike addDoctor, the dto is passed to the API exactly as received, with no substitute
        // for null.
        Call<BaseAddResponse> call = api.addChamber(dto);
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
}
