/*
 * Loads the session user's monthly expense summary through ExpenseClaimService.getSummary.
 * loadSummary builds a SearchCriteriaDTO from the optional filter's approval state, month, year
 * and market, plus the session user id, and registers a callback. onSummaryResponse unwraps the
 * MonthlyTaDaAndMileageSummaryDTO for the ApiResultListener, or shows an error dialog and sends an
 * ApiErrorException. No paging values are set, so one call yields one result.
 */
package app.lanterix;

import android.content.Context;

import api.ExpenseClaimService;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LanteRixSummaryResponse;
import com.dalveno.generic.response.LanteRixSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import network.RetrofitProvider;
import helper.UserSession;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import filter.ExpenseClaimSummaryFilter;

import java.util.Calendar;
import java.util.Collections;

import utils.DisplayUtils;

public class LanteRixSummaryLoader extends BaseRetrofitService {
    public static Integer tag = LanteRixSummaryLoader.class.getName().hashCode();
    /**
     * Read when loadSummary runs, so it has to be set before that call to take effect.
     */
    private ExpenseClaimSummaryFilter filter;

    public LanteRixSummaryLoader(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * Sets filter information
     *
     * @param filter filter information
     */
    public void setFilter(ExpenseClaimSummaryFilter filter) {
        this.filter = filter;
    }

    /**
     * loads expense claim summary for the current user
     *
     * @param userId not used; the user id is taken from the session
     */
    public void loadSummary(int userId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (filter != null) {
            criteria.setApproveFilter(filter.getApproveFilter());
            // With no calendar, no month or year is sent, but the approval filter and market still
            // apply.
            if (filter.getCalendar() != null) {
                // Calendar.MONTH counts from zero, so adding 1 gives the calendar month: a March
                // date yields 2, which is sent as 3.
                criteria.setMonth(filter.getCalendar().get(Calendar.MONTH) + 1);
                criteria.setYear(filter.getCalendar().get(Calendar.YEAR));
            }
            if (filter.getMarket() != null) {
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // The session user id is always used, whatever the filter holds, so this loader never asks
        // for another user's summary.
        criteria.setUserId(UserSession.getUserId(context));
        // Field selection covering the daily entries, the monthly allowances and the totals of the
        // summary.
        String responseFields = "Id,DailyList(Id,Date,Ta,Da,MileageExpense),MonthlyAllowanceList(Id,Name,Allowance),TotalTa,TotalDa,TotalMileageExpense,TotalAmount";
        criteria.setResponseFields(responseFields);
        Call<LanteRixSummaryResponse> call = retrofit.create(ExpenseClaimService.class).getSummary(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<LanteRixSummaryResponse>(context) {
            @Override
            public void onResponse(Response<LanteRixSummaryResponse> response) {
                stopProgressDialog();
                onSummaryResponse(response.body());
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed call reports only the error result; no dialog is shown on this path.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    private void onSummaryResponse(LanteRixSummaryResponse response) {
        try {
            handleBaseResponse(response);
            LanteRixSummaryResponseData resData = response.getData();
            if (resData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // The listener receives the summary DTO itself, not the response data around it.
            MonthlyTaDaAndMileageSummaryDTO summary = resData.getMonthlyTaDaAndMileageOfUser();
            if (summary == null) {
                // Data that lacks the summary counts as an error labelled Details.
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(summary, tag));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

}
