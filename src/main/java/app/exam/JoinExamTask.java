/*
 * Joins one exam on the server and hands the returned answer data to a listener. The caller sets
 * examId through setExamId and then calls request, which builds a JoinExamRequest, adds the stored
 * auth token and attaches a RetrofitCallback to the call. Both callback paths close the progress
 * dialog first. A response then goes to handleResponse, which checks it and emits one ApiResult
 * tagged with requestTag, holding either the data or an ApiErrorException.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.AnswerJoinResponseData;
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

public class JoinExamTask extends BaseRetrofitService {

    /**
     * Every ApiResult this class emits carries this value, the hash of the fully qualified class
     * name, so a receiver can match results to this task.
     */
    public static Integer requestTag = JoinExamTask.class.getName().hashCode();
    public Long examId;

    public JoinExamTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    /**
     * The whole AnswerJoinResponseData object is delivered, not its content. The content is only
     * checked to be present.
     */
    private void handleResponse(AnswerJoinResponse answerJoinResponse) {
        try {
            handleBaseResponse(answerJoinResponse);
            AnswerJoinResponseData data = answerJoinResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (data.getContent() == null) {
                throw new DataMissingException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(data, requestTag));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }

    public void setExamId(Long examId) {
        this.examId = examId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamService service = retrofit.create(ExamService.class);
        JoinExamRequest joinExamRequest = new JoinExamRequest();
        // examId is read when request runs, so setExamId must be called first. If it never was,
        // the request carries null.
        joinExamRequest.setExamId(examId);
        String token = AuthHelper.getAuthToken(context);
        Call<AnswerJoinResponse> call = service.joinExam(token, joinExamRequest);

        startProgressDialog();
        // apiName is set before the callback is attached, because handleResponse reads it when
        // building a DataMissingException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<AnswerJoinResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<AnswerJoinResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
