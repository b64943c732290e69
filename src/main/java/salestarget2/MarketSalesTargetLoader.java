/*
 * Loads the active market sales targets, optionally restricted to one month, and delivers the list
 * to a listener. Callers may call setDate first; request turns that date into month and year
 * criteria, names the response fields, shows the progress dialog and registers a callback.
 * onResponse closes the dialog and hands the body to handleTargetListResponse, which checks it
 * with handleBaseResponse rather than the microservice check and extracts the content list. This
 * class uses RetrofitProvider.getRetrofit, not the microservice client that the order classes use.
 */
package salestarget2;

import android.content.Context;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import com.dalveno.generic.response.MarketSalesTargetListResponseData;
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
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.MarketSalesTargetApi;

import utils.DisplayUtils;

public class MarketSalesTargetLoader extends BaseRetrofitService {

    /**
     * Optional. When it is null, request sends no month or year criteria, and a set value stays in
     * place for later requests until it is replaced.
     */
    private Calendar date;

    /**
     * The hash of the fully qualified class name, attached to every result from this loader.
     */
    public static Integer requestCode = MarketSalesTargetLoader.class.getName().hashCode();

    public MarketSalesTargetLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleTargetListResponse(MarketSalesTargetListResponse response) {
        try {
            // Goes through handleBaseResponse, matching the response type of the plain client,
            // while the order classes use handleBaseMicroServiceResponse.
            handleBaseResponse(response);
            MarketSalesTargetListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // An empty list is a valid result and is delivered as is; only a null content list
            // counts as missing.
            List<MarketSalesTargetDTO> targetList = data.getContent();
            if (targetList == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(targetList, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * This only stores the date, so it must be called before request to affect that request.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Always set, so only active targets are requested, with or without a date.
        searchCriteria.setActive(true);
        if (this.date != null) {
            // Calendar.MONTH counts from 0, so a date in March reads 2 here and the criteria get
            // month 3.
            searchCriteria.setMonth(date.get(Calendar.MONTH) + 1);
            searchCriteria.setYear(date.get(Calendar.YEAR));
        }
        // Names the fields asked for in the response, with Market's own Id and Name nested in
        // parentheses.
        searchCriteria.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount");
        Call<MarketSalesTargetListResponse> call = retrofit
                .create(MarketSalesTargetApi.class)
                .getMarketSalesTargetList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<MarketSalesTargetListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) retrofitResponseListener
                                .onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<MarketSalesTargetListResponse> response) {
                        stopProgressDialog();
                        // The body is passed without a null check; the handler's catch block turns
                        // a null body into an error result.
                        handleTargetListResponse(response.body());
                    }
                }
        );
    }
}
