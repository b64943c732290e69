/*
 * Fetches the current user's sample stock usage report, with allocated, used and remaining
 * quantities for each product, optionally for one month and year. setPeriod stores a
 * SampleStockUsageFilter that request reads while it builds a SearchCriteriaDTO from the inherited
 * page values and the session user id. The call runs behind a progress dialog. On a response the
 * handler requires data and non-null content, then passes the whole data object to the listener.
 * Any failure shows an error dialog and reports an ApiErrorException tagged with this class's
 * requestCode.
 */
package sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SampleStockUsageReportResponse;
import com.dalveno.generic.response.SampleStockUsageReportResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.SampleStockService;

import java.util.Calendar;

import model.SampleStockUsageFilter;

import utils.DisplayUtils;

public class SampleStockUsageReport extends BaseRetrofitService {

  public static Integer requestCode = SampleStockUsageReport.class.getName().hashCode();
  /**
   * Optional; a null period or a null calendar leaves month and year out of the request.
   */
  private SampleStockUsageFilter period;

  public SampleStockUsageReport(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleUsageReportResponse(SampleStockUsageReportResponse response) {
    try {
      handleBaseResponse(response);
      SampleStockUsageReportResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      // checks the content data
      if (data.getContent() == null) throw new DataMissingException(apiName, "Details");
      // notifies the result
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(data, requestCode));
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
    }
  }

  public void setPeriod(SampleStockUsageFilter period) {
    this.period = period;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SampleStockService api = retrofit.create(SampleStockService.class);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    dto.setActive(true);
    dto.setPageNumber(pageNumber);
    dto.setRecordsPerPage(recordPerPage);
    dto.setUserId(UserSession.getUserId(context));
    // Unlike the allocation list's single Quantity, this asks for Allocated, Used and Remaining on
    // each row.
    dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Allocated,Used,Remaining");
    // period
    if (period != null && period.getCalendar() != null) {
      // Calendar.MONTH counts from zero, so a December calendar gives 11 and month 12 is sent.
      dto.setMonth(period.getCalendar().get(Calendar.MONTH) + 1);
      dto.setYear(period.getCalendar().get(Calendar.YEAR));
    }

    Call<SampleStockUsageReportResponse> call = api.getSampleStockUsageReport(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<SampleStockUsageReportResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            // A transport failure shows no dialog here and only reports the error result to the
            // listener.
            stopProgressDialog();
            if (retrofitResponseListener != null)
              retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
          }

          @Override
          public void onResponse(Response<SampleStockUsageReportResponse> response) {
            stopProgressDialog();
            handleUsageReportResponse(response.body());
          }
        });
  }
}
