/*
 * Loads one exam respondent by id and delivers it as a ElviLioDTO. loadRespondentDetails
 * gets ExamRespondentService from the V2 retrofit, starts a progress dialog and attaches a
 * callback that closes it on both paths. handleResponse requires the data and its survey
 * respondent. Any gap, thrown exception or transport failure gives the listener an
 * ApiErrorException under requestTag instead.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponseData;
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

public class RespondentDetailsTask extends BaseRetrofitService {

    public static Integer requestTag = RespondentDetailsTask.class.getName().hashCode();

    public RespondentDetailsTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    public void loadRespondentDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        ExamRespondentService service = retrofit.create(ExamRespondentService.class);
        // The id goes to the service unchanged with no token argument; a null id is not checked
        // here.
        Call<ExamRespondentDetailsResponse> call = service.respondentDetails(id);
        startProgressDialog();
        // The dialog starts before setApiName here, but both still precede attaching the callback,
        // which is the order handleResponse depends on for apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<ExamRespondentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<ExamRespondentDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ExamRespondentDetailsResponse detailsResponse) {
        try {
            handleBaseResponse(detailsResponse);
            ExamRespondentDetailsResponseData data = detailsResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            ElviLioDTO details = data.getElviLio();
            // Present data without a survey respondent is an error, labelled "Details" in the
            // exception.
            if (details == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(details, requestTag));
            }
        } catch (Exception ex) {
            // The message is shown in an error dialog, then the listener, if set, receives an
            // ApiErrorException result, so each response produces one outcome.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
