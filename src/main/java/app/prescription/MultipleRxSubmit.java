/*
 * Submits several prescriptions in one request and reports the id found in the reply's data.
 * submitMultipleRx builds the call from PrescriptionApi using the caller's MultipleRxSubmitDTO,
 * shows a progress dialog and enqueues the call. The callback hides the dialog before handing the
 * reply to handleAddResponse. The listener then receives either a Long id or an ApiErrorException,
 * both tagged with requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * Submit multiple RX
 */
public class MultipleRxSubmit extends BaseRetrofitService {

    /**
     * Tags every ApiResult from this class and is derived from the hash of the class name.
     */
    public static Integer requestCode = MultipleRxSubmit.class.getName().hashCode();

    public MultipleRxSubmit(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void submitMultipleRx(MultipleRxSubmitDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(PrescriptionApi.class).submitMultipleRx(dto);
        startProgressDialog();
        // Set before enqueue so that apiName refers to this call when the handler builds its
        // DataMissingException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog in this override and reaches the listener
                // only as an ApiErrorException.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            // A reply that has data but no id counts as a failure: the user sees the error dialog
            // and the listener gets an ApiErrorException.
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
        } catch (Exception ex) {
            // Errors from handleBaseResponse and from the checks above all end here. Besides the
            // dialog, the listener is told of every failed reply.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
        }
    }
}
