/*
 * Fetches one user's monthly weekend requests from the micro-service API and hands the list to an
 * ApiResultListener. Callers set the approve filter and month with the setters, then call
 * loadByUser. The request is built from those fields at call time, so the setters must run first.
 * The call runs asynchronously behind a progress dialog, and its callback passes the body through
 * handleResponse. That method reports either the content list or an ApiErrorException, each tagged
 * with this class's tag.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.dto.weekendRequest.MonthlyWeekendListDto;
import com.dalveno.generic.response.WeekendMonthlyRequestListResponse;
import com.dalveno.generic.response.WeekendMonthlyRequestListResponseData;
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

public class MonthlyWeekendListLoader extends BaseRetrofitService {

    /**
     * Hash of the fully qualified class name, attached to every ApiResult this loader emits so a
     * listener can tell these results from other sources.
     */
    public static Integer tag = MonthlyWeekendListLoader.class.getName().hashCode();

    private int count = 0;

    /**
     * Copied into the request as-is; stays null unless setApproveFilter was called.
     */
    private String approveFilter;
    /**
     * Optional; when null, loadByUser leaves year and month unset in the request.
     */
    private MonthYear monthYear;

    public MonthlyWeekendListLoader(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Runs the base micro-service checks first, then unwraps data and content. Any exception along
     * the way, including one caused by a null body, lands in the catch, so each response yields
     * one result: the list or an error.
     */
    private void handleResponse(WeekendMonthlyRequestListResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            WeekendMonthlyRequestListResponseData responseData = response.getData();
            // A missing data wrapper and a missing content list are reported with different
            // labels, "Data" and "Details".
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            List<MonthlyWeekendListDto> body = responseData.getContent();
            if (body == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(body, tag));
            }
        } catch (Exception e) {
            // Shows the exception's message in an error dialog, then sends the listener a new
            // ApiErrorException rather than the original exception.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    public void loadByUser(Long userId) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        MonthlyWeekendListRequestDto requestDto = new MonthlyWeekendListRequestDto();
        requestDto.setUserId(userId);
        requestDto.setApproveFilter(approveFilter);
        if (monthYear != null) {
            requestDto.setYear(monthYear.getYear());
            requestDto.setMonth(monthYear.getMonth());
        }
        WeekendListService service = retrofit.create(WeekendListService.class);
        Call<WeekendMonthlyRequestListResponse> call = service.getMonthlyWeekendRequestList(requestDto);
        // The dialog opens before enqueue and both callbacks close it, so it closes whether the
        // call succeeds or fails.
        this.startProgressDialog();
        // Recording the API name before enqueue means apiName is already set when handleResponse
        // builds a DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<WeekendMonthlyRequestListResponse>(context) {
            @Override
            public void onResponse(Response<WeekendMonthlyRequestListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure no dialog is shown here; the listener gets only an error
                // result with the same tag.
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
