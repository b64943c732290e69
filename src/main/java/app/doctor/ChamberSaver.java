/*
 * Saves a chamber through DoctorApi on the RetrofitProvider.getRetrofit instance and reports the
 * new record's id to the listener. saveChamber starts the progress dialog and queues the call. The
 * callback closes the dialog, and handleResponse checks the body with handleBaseResponse,
 * requiring both data and a non-null id. Any problem produces an error dialog and an
 * ApiErrorException tagged with requestId.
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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;
import network.RetrofitProvider;
import api.DoctorApi;
import utils.DisplayUtils;

public class ChamberSaver extends BaseRetrofitService {
    /**
     * Class-name hash used to tag every result this saver sends.
     */
    public static Integer requestId = ChamberSaver.class.getName().hashCode();

    public ChamberSaver(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The listener receives only the Long id, never the data object. A null id is treated as
     * missing details and ends in the catch block.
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
            // Reached for a null body as well, since reading data from it throws.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Request chamber save
     *
     * @param dto chamber
     */
    public void saveChamber(ChamberDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(DoctorApi.class).saveChamber(dto);
        // Paired with stopProgressDialog in both callback paths below.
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
                // A transport failure notifies the listener without an error dialog.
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
