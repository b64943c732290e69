/*
 * Requests the monthly weekend list for subordinates from the micro-service API and delivers the
 * content list to an ApiResultListener. Unlike the per-user loader, the request carries no user
 * id, only the approve filter and optional month and year. Those come from fields set through the
 * setters, which must be called before loadSubordinates because the request is assembled at call
 * time. The call is enqueued asynchronously with a progress dialog around it. handleResponse turns
 * the body into either the list or an ApiErrorException, both carrying this class's tag.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.dto.weekend.MonthlyWeekendSubordinateDto;
import com.dalveno.generic.response.MonthlyWeekendSubordinateListResponse;
import com.dalveno.generic.response.MonthlyWeekendSubordinateListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;
import network.RetrofitProvider;
import utils.DisplayUtils;

import api.WeekendListService;

import model.MonthYear;

/**
 * Loads the monthly weekend list of subordinates, filtered by approval status
 */
public class MonthlyWeekendSubordinateLoader extends BaseRetrofitService {

    /**
     * Hash of this class's fully qualified name, attached to every ApiResult emitted here so
     * listeners can identify the source.
     */
    public static Integer tag = MonthlyWeekendSubordinateLoader.class.getName().hashCode();

    private int count = 0;

    /**
     * Sent unchanged in the request; null unless setApproveFilter ran beforehand.
     */
    private String approveFilter;
    /**
     * When null, the request goes out without year or month.
     */
    private MonthYear monthYear;

    public MonthlyWeekendSubordinateLoader(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Applies the shared micro-service response checks, then requires both the data wrapper and
     * its content list. Any exception, including one from a null body, is caught below, so the
     * listener receives exactly one outcome per response.
     */
    private void handleResponse(MonthlyWeekendSubordinateListResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            MonthlyWeekendSubordinateListResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            List<MonthlyWeekendSubordinateDto> body = responseData.getContent();
            // A null list is an error, but an empty list passes through as a valid result.
            if (body == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(body, tag));
            }
        } catch (Exception e) {
            // The user sees the exception's message in a dialog; the listener only gets a fresh
            // ApiErrorException, not the cause.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    /**
     * Builds a new request object on every call, so changes made through the setters between calls
     * take effect on the next load.
     */
    public void loadSubordinates(boolean forceChange) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        MonthlyWeekendListRequestDto requestDto = new MonthlyWeekendListRequestDto();
        requestDto.setApproveFilter(approveFilter);
        if (monthYear != null) {
            requestDto.setYear(monthYear.getYear());
            requestDto.setMonth(monthYear.getMonth());
        }
        WeekendListService service = retrofit.create(WeekendListService.class);
        Call<MonthlyWeekendSubordinateListResponse> call = service.getMonthlyWeekendSubordinateList(requestDto);
        // The progress dialog is started before enqueue and stopped in both callbacks, so it never
        // outlives the call.
        this.startProgressDialog();
        // Must precede enqueue so apiName is available to handleResponse when it builds a
        // DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<MonthlyWeekendSubordinateListResponse>(context) {
            @Override
            public void onResponse(Response<MonthlyWeekendSubordinateListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or conversion failure: no message dialog here, just an error ApiResult
                // with this loader's tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setMonthYear(MonthYear monthYear) {
        this.monthYear = monthYear;
    }
}
