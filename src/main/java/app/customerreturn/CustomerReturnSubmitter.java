/*
 * Sends a customer return to CustomerReturnService.addReturn and reports the new return's id to a
 * listener. submitReturn builds the call, shows the progress dialog and registers a
 * RetrofitCallback whose branches both close the dialog first. onFailure reports an
 * ApiErrorException; onResponse hands the body to handleAddResponse, which checks it and delivers
 * either the id or, after an error dialog with the reply's message, an ApiErrorException. Every
 * result carries requestCode.
 */
package app.customerreturn;

import android.content.Context;

import api.CustomerReturnService;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import exception.DataMissingException;

import network.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;

import utils.DisplayUtils;

public class CustomerReturnSubmitter extends BaseRetrofitService {

    public static Integer requestCode = CustomerReturnSubmitter.class.getName().hashCode();

    public CustomerReturnSubmitter(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void submitReturn(CustomerReturnDTO customerReturn) {
        if (customerReturn == null) return;
        Call<BaseAddResponse> call = RetrofitProvider.getRetrofit(context)
                .create(CustomerReturnService.class)
                .addReturn(customerReturn);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleAddResponse(response.body());
            }
        });
    }
}
