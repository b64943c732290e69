/*
 * Asks the server whether the current user has any exam, for the given examId, and delivers the
 * answer as a Boolean. checkUserHasAnyExam gets ExamService from the V2 retrofit with no token
 * argument, sets apiName, starts a progress dialog and attaches a callback that closes it on both
 * paths. handleResponse requires the data object, then passes the flag to the listener under
 * requestTag. A transport failure or thrown exception yields an ApiErrorException result instead.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.response.UserHasAnyExamResponse;
import com.dalveno.generic.response.UserHasAnyExamResponseData;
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

import api.ExamService;

import utils.DisplayUtils;

public class UserHasAnyExamTask extends BaseRetrofitService {

    public static Integer requestTag = UserHasAnyExamTask.class.getName().hashCode();

    public UserHasAnyExamTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    public void checkUserHasAnyExam(Long examId) {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        ExamService service = retrofit.create(ExamService.class);
        // examId is passed unchanged; a null value is not checked here.
        Call<UserHasAnyExamResponse> call = service.userHasAnyExam(examId);
        setApiName(call);
        startProgressDialog();
        call.enqueue(new RetrofitCallback<UserHasAnyExamResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<UserHasAnyExamResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(UserHasAnyExamResponse userHasAnyExamResponse) {
        try {
            handleBaseResponse(userHasAnyExamResponse);
            UserHasAnyExamResponseData data = userHasAnyExamResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // The flag itself is not checked for null, unlike the checks in the other tasks. A
            // null Boolean reaches the listener as a normal result, so receivers see true, false
            // or null.
            Boolean item = data.isUserHasAnyExam();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(item, requestTag));
            }
        } catch (Exception ex) {
            // The user sees the exception message, and the listener, if set, still gets one error
            // result tagged with requestTag.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
