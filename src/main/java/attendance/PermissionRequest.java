/*
 * Loads attendance counts per market for an optional date range and market, and hands the list of
 * AttendanceSummaryByMarketDTO to the listener. A caller may set an AttendanceSummaryCriteria and
 * then calls request, which builds a SearchCriteriaDTO from it, opens a progress dialog and
 * registers a callback. handleSummaryResponse checks the reply before the listener sees it.
 * Failures and incomplete replies reach the listener as an ApiErrorException under requestTag.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.AttendanceApi;

import utils.DateUtils;
import utils.DisplayUtils;

import criteria.AttendanceSummaryCriteria;

public class PermissionRequest extends BaseRetrofitService {
    public static Integer requestTag = PermissionRequest.class.getName().hashCode();
    /**
     * This is optional; while it is null, request sends only the active flag and the response
     * fields, with no dates and no market.
     */
    private AttendanceSummaryCriteria summaryFilter;

    public PermissionRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setSummaryFilter(AttendanceSummaryCriteria summaryFilter) {
        this.summaryFilter = summaryFilter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO requestDTO = new SearchCriteriaDTO();
        requestDTO.setActive(true);
        if (summaryFilter != null) {
            // Dates are read from the criteria even when they are null and are passed to
            // DateUtils.formatDate unchanged.
            requestDTO.setFromDate(DateUtils.formatDate(summaryFilter.getFromDate()));
            requestDTO.setToDate(DateUtils.formatDate(summaryFilter.getToDate()));
            // A criteria without a market leaves the market list unset on the request.
            if (summaryFilter.getMarket() != null) {
                requestDTO.setMarketIdList(Collections.singletonList(summaryFilter.getMarket().getId()));
            }
        }
        // Asks for each summary's id, its market's id, name and code, and the UserCount and
        // AttendedCount values.
        requestDTO.setResponseFields("Id,Market(Id,Name,Code),UserCount,AttendedCount");
        Call<AttendanceSummaryByMarketListResponse> call = retrofit.create(AttendanceApi.class).getAttendanceSummaryByMarket(requestDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AttendanceSummaryByMarketListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<AttendanceSummaryByMarketListResponse> response) {
                stopProgressDialog();
                handleSummaryResponse(response.body());
            }
        });
    }

    private void handleSummaryResponse(AttendanceSummaryByMarketListResponse summaryResponse) {
        try {
            handleBaseResponse(summaryResponse);
            AttendanceSummaryByMarketListResponseData data = summaryResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<AttendanceSummaryByMarketDTO> summaryList = data.getContent();
            if (summaryList == null) {
                // A null content list is treated as an error, but an empty list passes and is
                // delivered to the listener as it is.
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(summaryList, requestTag));
            }
        } catch (Exception e) {
            // Shows the exception's message in an error dialog, then still informs the listener so
            // it is not left waiting.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
