/*
 * Fetches subordinates' weekend entries for a month from the micro-service endpoint
 * getSubordinateWeekendList and delivers the list to an ApiResultListener. Its request is built
 * only from year and month, taken from the monthYear field; it sends no approve filter and no user
 * id. Call setMonthYear before loadSubordinatesByMonth, because the request is assembled at call
 * time. The asynchronous call runs behind a progress dialog, and handleResponse reports either the
 * list or an ApiErrorException tagged with this class's tag.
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

public class SubordinateWeekendListLoader extends BaseRetrofitService {

    /**
     * Class-name hash that marks every ApiResult from this loader.
     */
    public static Integer tag = SubordinateWeekendListLoader.class.getName().hashCode();

    private int count = 0;

    /**
     * Optional month filter; null sends a request with neither year nor month set.
     */
    private MonthYear monthYear;

    public SubordinateWeekendListLoader(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    /**
     * Runs the shared micro-service checks, then unwraps data and content, throwing
     * DataMissingException with "Data" or "Details" at each missing level. Any exception, a null
     * body included, ends in the catch, so each response yields one result.
     */
    private void handleResponse(MonthlyWeekendSubordinateListResponse response) {
        try {
            super.handleBaseMicroServiceResponse(response);
            MonthlyWeekendSubordinateListResponseData responseData = response.getData();
            if (responseData == null) throw new DataMissingException(apiName, "Data");
            List<MonthlyWeekendSubordinateDto> body = responseData.getContent();
            // Rejects only a null list; an empty list still reaches the listener as a successful
            // result.
            if (body == null) throw new DataMissingException(apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(body, tag));
            }
        } catch (Exception e) {
            // Displays the exception's message to the user and hands the listener a new
            // ApiErrorException instead of the original exception.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    public void loadSubordinatesByMonth(boolean forceChange) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        // Created fresh per call, so a month change made through the setter applies on the next
        // load.
        MonthlyWeekendListRequestDto requestDto = new MonthlyWeekendListRequestDto();
        if (monthYear != null) {
            requestDto.setYear(monthYear.getYear());
            requestDto.setMonth(monthYear.getMonth());
        }
        WeekendListService service = retrofit.create(WeekendListService.class);
        Call<MonthlyWeekendSubordinateListResponse> call = service.getSubordinateWeekendList(requestDto);
        // The dialog opens before enqueue and both callbacks close it, covering success and
        // failure.
        this.startProgressDialog();
        // Sets apiName before the asynchronous response, because handleResponse uses it when
        // building a DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<MonthlyWeekendSubordinateListResponse>(context) {
            @Override
            public void onResponse(Response<MonthlyWeekendSubordinateListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // When the call itself fails, no dialog is shown on this path; the listener just
                // receives an error result with the tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    public void setMonthYear(MonthYear monthYear) {
        this.monthYear = monthYear;
    }
}
