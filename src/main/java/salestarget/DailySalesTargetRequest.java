/*
 * Fetches the list of active daily sales targets, optionally bounded by a date range built around
 * one chosen day, and hands that list to the listener. Callers set the date with setDate and then
 * call request(). request() builds the search criteria, shows a progress dialog and enqueues the
 * call. The callback stops the dialog and passes the body to parseResponse. Every outcome, success
 * or failure, reaches the listener as an ApiResult tagged salesTargetTag, carrying either the list
 * or an ApiErrorException.
 */
package salestarget;

import android.content.Context;

import com.dalveno.generic.dto.DailySalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;
import com.dalveno.generic.response.DailySalesTargetListResponseData;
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

import service.DailySalesTargetService;

import utils.DateUtils;
import utils.DisplayUtils;

public class DailySalesTargetRequest extends BaseRetrofitService {

  /**
   * Tag attached to every ApiResult from this class. It comes from the hash of the class name, so
   * a listener serving several requests can tell this one's results apart by comparing against
   * this public static value.
   */
  public static Integer salesTargetTag = DailySalesTargetRequest.class.getName().hashCode();

  /**
   * Day the range is built around. It is read only when request() runs, and null means no date
   * bounds are sent.
   */
  private Calendar date;

  public DailySalesTargetRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  /**
   * Checks the base response, then the data block, then its content list, in that order; the first
   * missing piece throws DataMissingException. Any exception lands in the catch, which shows an
   * error dialog and sends an ApiErrorException instead of the list. A null body also ends there,
   * at the latest when getData is called. An empty list is not an error and is delivered as is.
   */
  private void parseResponse(DailySalesTargetListResponse response) {
    try {
      handleBaseResponse(response);
      DailySalesTargetListResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      List<DailySalesTargetDTO> list = data.getContent();
      if (list == null) throw new DataMissingException(apiName, "List");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(list, salesTargetTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), salesTargetTag));
      }
    }
  }

  public void setDate(Calendar date) {
    this.date = date;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // Without a date the criteria carry only the active flag and the field list, so the server
    // applies no date bounds.
    if (date != null) {
      Calendar fromDate = DateUtils.startOfDay(date);
      Calendar toDate = DateUtils.endOfDay(date);

      searchCriteria.setFromDate(DateUtils.formatDate(fromDate));
      searchCriteria.setToDate(DateUtils.formatDate(toDate));
    }
    // Limits the returned fields to the id, the market's id and name, both amounts and the target
    // date; other DTO fields arrive unset.
    searchCriteria.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount,TargetDate");
    Call<DailySalesTargetListResponse> call =
        retrofit.create(DailySalesTargetService.class).getList(searchCriteria);
    // The dialog is started before the call is enqueued, and both callbacks below stop it first,
    // so it is closed on success and on failure alike.
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<DailySalesTargetListResponse>(context) {
          @Override
          public void onResponse(Response<DailySalesTargetListResponse> response) {
            stopProgressDialog();
            parseResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), salesTargetTag));
            }
          }
        });
  }
}
