/*
 * Fetches the session user's attendance report for the span from DateUtils.getPeriodStart of the
 * current moment up to now, and passes the UserAttendanceReportDTO to the listener. request takes
 * no settings: the user id comes from UserSession and both dates come from the current time, so
 * each call reflects the moment it runs. The reply is checked by handleReportResponse, and any
 * failure reaches the listener as an ApiErrorException under requestTag.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceReportDTO;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.AttendanceApi;

import utils.DateUtils;
import utils.DisplayUtils;

public class UserAttendanceReportRequest extends BaseRetrofitService {
    public static Integer requestTag = UserAttendanceReportRequest.class.getName().hashCode();

    public UserAttendanceReportRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO requestDTO = new SearchCriteriaDTO();
        requestDTO.setActive(true);
        // Limits the report to the id UserSession returns for this context; there is no setter to
        // pick another user.
        requestDTO.setUserId(UserSession.getUserId(context));
        // The start date is whatever DateUtils.getPeriodStart returns for the current moment, and
        // the end date is a fresh Calendar for now, so the range ends at the time of the call.
        requestDTO.setFromDate(DateUtils.formatDate(DateUtils.getPeriodStart(Calendar.getInstance())));
        requestDTO.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        Call<UserAttendanceReportDetailsResponse> call = retrofit.create(AttendanceApi.class).getUserAttendanceReport(requestDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<UserAttendanceReportDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<UserAttendanceReportDetailsResponse> response) {
                stopProgressDialog();
                handleReportResponse(response.body());
            }
        });
    }

    private void handleReportResponse(UserAttendanceReportDetailsResponse detailsResponse) {
        try {
            handleBaseResponse(detailsResponse);
            UserAttendanceReportDetailsResponseData data = detailsResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // The report object is required; a data block without one is raised as missing Details
            // and ends in the catch.
            UserAttendanceReportDTO report = data.getReport();
            if (report == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(report, requestTag));
            }
        } catch (Exception e) {
            // This covers errors from handleBaseResponse as well as from the two null checks,
            // showing the message before the listener gets its error result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
