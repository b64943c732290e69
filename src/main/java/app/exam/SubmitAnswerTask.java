/*
 * Sends a filled SubmitAnswerRequest to the server and reports back the Boolean from the response
 * data. submitAnswer adds the auth token, starts a progress dialog and attaches a callback that
 * closes the dialog on both paths. Transport failures, failed checks and thrown exceptions all
 * become an ApiResult holding an ApiErrorException under requestTag.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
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

import network.AuthHelper;
import network.RetrofitProvider;

import api.ExamService;

import utils.DisplayUtils;

public class SubmitAnswerTask extends BaseRetrofitService {

    public static Integer requestTag = SubmitAnswerTask.class.getName().hashCode();

    public SubmitAnswerTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    public void submitAnswer(SubmitAnswerRequest request) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamService service = retrofit.create(ExamService.class);
        // Like JoinExamTask, this gets its service from getRetrofit and passes the token
        // explicitly, while the V2-based tasks here pass no token argument.
        String token = AuthHelper.getAuthToken(context);
        Call<BaseAddResponse> call = service.submitAnswer(token, request);

        startProgressDialog();
        // setApiName runs before the callback is attached, so apiName is already set when
        // handleResponse throws DataMissingException.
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
            // A false value is still a normal result, boxed into the ApiResult. Only missing data
            // or an exception produces the error result.
            boolean isSuccessful = data.isValue();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(isSuccessful, requestTag));
            }
        } catch (Exception ex) {
            // The user sees the exception message in a dialog, and the listener, if set, still
            // gets an error result, so it is not left without an answer.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
