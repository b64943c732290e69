/*
 * Loads active market and product sales targets for one quarter of the current year and hands the
 * list to an ApiResultListener. The caller sets a quarter number with setQuarter, then calls
 * request(). request() turns that number into a month range through Quarter.findByValue, enqueues
 * the call and shows a progress dialog meanwhile. processResponse unwraps the content list and
 * reports it. Missing data or a failed call is reported as an ApiErrorException under requestCode.
 */
package app.dormenix;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponseData;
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

import model.Quarter;

import utils.DisplayUtils;

public class SalesTargetQuarterRequest extends BaseRetrofitService {
    public static Integer requestCode = SalesTargetQuarterRequest.class.getName().hashCode();
    /**
     * Quarter number resolved through Quarter.findByValue; when it is null, the month range stays
     * at zero.
     */
    private Integer quarter;

    public SalesTargetQuarterRequest(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * handleBaseResponse runs first. A missing data object or content list then throws
     * DataMissingException, and the catch shows its message in a dialog and reports an error
     * result instead.
     */
    private void processResponse(MarketProductSalesTargetListOfQuarterResponse response) {
        try {
            handleBaseResponse(response);
            MarketProductSalesTargetListOfQuarterResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<MarketProductTargetInQuarterDTO> salesTargetList = data.getContent();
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

    public void setQuarter(Integer quarter) {
        this.quarter = quarter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The year is always the current one from Calendar.getInstance(), so this request never
        // asks for a quarter of another year.
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        // Both bounds stay 0 when quarter is null or matches no Quarter, and the range 0 to 0 is
        // then sent as is.
        int startMonth = 0;
        int endMonth = 0;
        if (quarter != null) {
            Quarter quarterObj = Quarter.findByValue(quarter);
            if (quarterObj != null) {
                // a quarter covers its first month and the two following
                startMonth = quarterObj.getMonth();
                // With a Quarter whose getMonth returns 4, this gives fromMonth 4 and toMonth 6.
                endMonth = startMonth + 2;
            }
        }
        searchCriteria.setFromMonth(startMonth);
        searchCriteria.setToMonth(endMonth);
        searchCriteria.setYear(year);
        SalesTargetService service = retrofit.create(SalesTargetService.class);
        Call<MarketProductSalesTargetListOfQuarterResponse> call = service.getQuarterlyTargets(searchCriteria);
        // The progress dialog is opened before enqueue and closed at the top of both callbacks.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketProductSalesTargetListOfQuarterResponse>(context) {
            @Override
            public void onResponse(Response<MarketProductSalesTargetListOfQuarterResponse> response) {
                stopProgressDialog();
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
