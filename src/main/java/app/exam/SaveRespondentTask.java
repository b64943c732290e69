/*
 * Saves a respondent through the saveRespondent method of ExamRespondentService and returns the id
 * found in the response. saveRespondent gets the service from the V2 retrofit, starts a progress
 * dialog and attaches a callback that closes it on both paths. handleResponse requires data and a
 * non-null id, delivering the id as a Long under requestTag. Any failure gives the listener an
 * ApiErrorException result.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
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

import api.ExamRespondentService;

import utils.DisplayUtils;

public class SaveRespondentTask extends BaseRetrofitService {

    public static Integer requestTag = SaveRespondentTask.class.getName().hashCode();

    public SaveRespondentTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    public void saveRespondent(ElviLioDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        // A null argument becomes an empty ElviLioDTO before the call is built, just as
        // in AddRespondentTask. The two tasks differ in the service method called and in their
        // tag.
        if (dto == null) {
            dto = new ElviLioDTO();
        }
        ExamRespondentService service = retrofit.create(ExamRespondentService.class);
        Call<BaseAddResponse> call = service.saveRespondent(dto);
        startProgressDialog();
        // apiName is set before the callback is attached, so exceptions thrown in handleResponse
        // carry it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(BaseAddResponse baseAddResponse) {
        try {
            handleBaseResponse(baseAddResponse);
            BaseAddResponseData data = baseAddResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = data.getId();
            // A null id counts as missing "Details". The listener therefore receives either a real
            // id or an error result.
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestTag));
            }
        } catch (Exception ex) {
            // Exceptions from the base check, the data checks or the listener's onResult are all
            // shown in a dialog and turned into one error result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
