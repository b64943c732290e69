/*
 * Fetches one page of the current user's pending sample stock allocations, optionally limited to
 * one month and year. A caller may store a SampleStockAllocationFilter with setPeriod before
 * calling request. request builds a SearchCriteriaDTO from the inherited page values, the session
 * user id, the PENDING approve filter and a fixed field list, then sends the call behind a
 * progress dialog. The handler checks that data and its content list exist, passes the data to
 * handleDownloadedUntilNow, and then gives the whole data object, not just the list, to the
 * listener.
 */
package sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SampleStockAllocationListResponse;
import com.dalveno.generic.response.SampleStockAllocationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import enums.AttendanceStatus;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.SampleStockService;

import java.util.Calendar;

import model.SampleStockAllocationFilter;

import utils.DisplayUtils;

public class SampleStockAllocationList extends BaseRetrofitService {

  public static Integer requestCode = SampleStockAllocationList.class.getName().hashCode();
  /**
   * Optional; when it or its calendar is null, the request carries no month or year.
   */
  private SampleStockAllocationFilter period;

  public SampleStockAllocationList(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleAllocationListResponse(SampleStockAllocationListResponse response) {
    try {
      handleBaseResponse(response);
      SampleStockAllocationListResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      // Only a null list is an error here; an empty list passes.
      if (data.getContent() == null) throw new DataMissingException(apiName, "List");
      // handles the content
      handleDownloadedUntilNow(data);
      // notifies the result
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(data, requestCode));
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
    }
  }

  public void setPeriod(SampleStockAllocationFilter period) {
    this.period = period;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SampleStockService api = retrofit.create(SampleStockService.class);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    dto.setActive(true);
    dto.setUserId(UserSession.getUserId(context));
    // Only allocations in the pending approval state are asked for, sent as the enum's name
    // string.
    dto.setApproveFilter(AttendanceStatus.PENDING.getName());
    dto.setPageNumber(pageNumber);
    dto.setRecordsPerPage(recordPerPage);
    dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
    // period
    if (period != null && period.getCalendar() != null) {
      // Calendar.MONTH counts from zero, so a calendar set to March gives 2 and the request sends
      // month 3.
      dto.setMonth(period.getCalendar().get(Calendar.MONTH) + 1);
      dto.setYear(period.getCalendar().get(Calendar.YEAR));
    }

    Call<SampleStockAllocationListResponse> call = api.getSampleStockAllocationList(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<SampleStockAllocationListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null)
              retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
          }

          @Override
          public void onResponse(Response<SampleStockAllocationListResponse> response) {
            // The dialog is closed first because the handler may open an error dialog of its own.
            stopProgressDialog();
            handleAllocationListResponse(response.body());
          }
        });
  }
}
