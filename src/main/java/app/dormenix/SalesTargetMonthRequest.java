/*
 * Loads the active market and product sales targets for one calendar month and passes the list to
 * an ApiResultListener. The caller sets the month with setMonth, then calls request(), which
 * builds a SearchCriteriaDTO, enqueues the call and shows a progress dialog until a callback
 * arrives. processResponse unwraps the content list and reports it. Any missing piece or failed
 * call is reported as an ApiErrorException under requestCode.
 */
package app.dormenix;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.SalesTargetService;

import utils.DisplayUtils;

public class SalesTargetMonthRequest extends BaseRetrofitService {
    public static Integer requestCode = SalesTargetMonthRequest.class.getName().hashCode();
    private Calendar month;

    public SalesTargetMonthRequest(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A missing data object or content list throws DataMissingException, which the catch turns
     * into an error dialog plus an error result in place of the list.
     */
    private void processResponse(MarketProductSalesTargetListResponse response) {
        try {
            handleBaseResponse(response);
            MarketProductSalesTargetListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<MarketProductSalesTargetDTO> salesTargetList = data.getContent();
            if (salesTargetList == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(salesTargetList, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void setMonth(Calendar month) {
        this.month = month;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Calendar.MONTH is zero-based, hence the plus one: a Calendar set to March yields 2,
        // which is sent as month 3. With no month set, neither month nor year is sent.
        if(month != null) {
            searchCriteria.setMonth(month.get(Calendar.MONTH)+1);
            searchCriteria.setYear(month.get(Calendar.YEAR));
        }
        // Limits the reply to these fields, with Market and Product asked for with only their Id
        // and Name.
        String responseFields = "Id,Market(Id,Name),Product(Id,Name),TargetAmount,AchievedAmount,TargetQuantity,AchievedQuantity";
        searchCriteria.setResponseFields(responseFields);
        SalesTargetService service = retrofit.create(SalesTargetService.class);
        Call<MarketProductSalesTargetListResponse> call = service.getMonthlyTargets(searchCriteria);
        startProgressDialog();
        // setApiName runs before enqueue so apiName is available to the DataMissingException
        // messages built while processing the response.
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketProductSalesTargetListResponse>(context) {
            @Override
            public void onResponse(Response<MarketProductSalesTargetListResponse> response) {
                stopProgressDialog();
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // This path shows no dialog of its own; it stops the progress dialog and reports
                // an error result under requestCode.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
