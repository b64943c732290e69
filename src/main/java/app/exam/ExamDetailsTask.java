/*
 * Loads one exam's details by id and delivers them as a SurveyDTO. loadExamDetails gets
 * ExamService from the V2 retrofit, passes only the id with no token, and shows a progress dialog
 * until the callback runs. handleResponse requires both the data and its exam details. If either
 * is missing, or on a transport failure, the listener gets an ApiErrorException under requestTag.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamDetailsResponseData;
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

public class ExamDetailsTask extends BaseRetrofitService {

    public static Integer requestTag = ExamDetailsTask.class.getName().hashCode();

    public ExamDetailsTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    public void loadExamDetails(Long examId) {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        ExamService service = retrofit.create(ExamService.class);
        Call<ExamDetailsResponse> call = service.examDetails(examId);
        // apiName must be set before the callback is attached, since handleResponse uses it in the
        // exceptions it throws.
        setApiName(call);
        startProgressDialog();
        call.enqueue(new RetrofitCallback<ExamDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On both paths the progress dialog is closed before any result or error dialog is
                // produced.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<ExamDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ExamDetailsResponse examDetailsResponse) {
        try {
            handleBaseResponse(examDetailsResponse);
            ExamDetailsResponseData data = examDetailsResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            SurveyDTO item = data.getExamDetails();
            // A response that has data but no exam details counts as an error, labelled "Details"
            // in the exception.
            if (item == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(item, requestTag));
            }
        } catch (Exception ex) {
            // Any exception from handleBaseResponse, the checks or the listener itself ends here.
            // It is shown to the user and turned into an error ApiResult.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
