/*
 * Creates an exam respondent on the server and returns the new id. addRespondent gets
 * ExamRespondentService from the V2 retrofit, passes the DTO with no token argument, and shows a
 * progress dialog until the callback runs. handleResponse requires data and a non-null id, then
 * delivers the id as a Long under requestTag. Otherwise the listener gets an ApiErrorException
 * result. RespondentListTask emits its results under this same tag.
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

public class AddRespondentTask extends BaseRetrofitService {

    public static Integer requestTag = AddRespondentTask.class.getName().hashCode();

    public AddRespondentTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    public void addRespondent(ElviLioDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        ExamRespondentService service = retrofit.create(ExamRespondentService.class);
        // A null argument is replaced by an empty ElviLioDTO, so the service call always
        // gets an object rather than null.
        if (dto == null) {
            dto = new ElviLioDTO();
        }
        Call<BaseAddResponse> call = service.addRespondent(dto);
        // apiName is set before the dialog starts and before the callback is attached, so
        // handleResponse can name the API in its exceptions.
        setApiName(call);
        startProgressDialog();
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
            // A null id is reported as missing "Details", so the listener gets either a real id or
            // an error, never a null id.
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestTag));
            }
        } catch (Exception ex) {
            // Exceptions from handleBaseResponse, the checks or the listener's own onResult end
            // here. They are shown in an error dialog and converted into one ApiErrorException
            // result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
