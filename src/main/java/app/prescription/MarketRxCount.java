/*
 * Loads total prescription counts per market, optionally narrowed by an RxCountFilter, and passes
 * the list to an ApiResultListener. Call setFilter before request(). request copies the filter
 * into a SearchCriteriaDTO, shows a progress dialog and enqueues the call. handleRxCountResponse
 * checks the reply and forwards the content list; any failure ends with the listener receiving an
 * ApiErrorException tagged with requestCode. Unlike the visit plan list, this request sets no page
 * number and never asks for a further page.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.PrescriptionApi;

import network.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import java.util.Collections;
import java.util.List;

import model.RxCountFilter;

import utils.DateUtils;
import utils.DisplayUtils;

/**
 * List market RX count
 */
public class MarketRxCount extends BaseRetrofitService {

    public static Integer requestCode = MarketRxCount.class.getName().hashCode();
    /**
     * Read only while request() builds the criteria, so changing it after the call is enqueued has
     * no effect on that call. A null value means no filter criteria are sent.
     */
    private RxCountFilter filter;

    public MarketRxCount(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // basic
        dto.setActive(true);
        // With a null filter, only the active flag and the response fields are sent.
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            // Both dates are formatted unconditionally. Market, level and prescription type below
            // are sent only when they are set.
            dto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null)
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getMarketId()));
            if (filter.getMarketLevel() != null)
                dto.setMarketLevelId(filter.getMarketLevel().getId());
            if (filter.getPrescriptionType() != null)
                dto.setPrescriptionTypeId(filter.getPrescriptionType().getTypeId());
        }
        // others
        dto.setResponseFields("Market(Id,Name),TotalRxCount");

        Call<MarketChamberRxCountListResponse> call = retrofit.create(PrescriptionApi.class).getMarketRxCountList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketChamberRxCountListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog in this override and reaches the listener
                // only as an ApiErrorException.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }

            @Override
            public void onResponse(Response<MarketChamberRxCountListResponse> response) {
                stopProgressDialog();
                handleRxCountResponse(response.body());
            }
        });
    }

    private void handleRxCountResponse(MarketChamberRxCountListResponse response) {
        try {
            handleBaseResponse(response);
            MarketChamberRxCountListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<MarketRxCalendarDTO> content = data.getContent();
            // Only a null list is an error; an empty list is forwarded unchanged. "List" here
            // replaces the "Details" label that the other handlers use.
            if (content == null) throw new DataMissingException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(content, requestCode));
        } catch (Exception ex) {
            // Any exception from the base checks or from the checks above shows its message and
            // then reports an ApiErrorException to the listener.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
        }
    }

    public void setFilter(RxCountFilter filter) {
        this.filter = filter;
    }
}
