/*
 * Requests per-brand counts for the DCR calendar, narrowed by an optional approval state, date
 * range and market, and reports them to an ApiResultListener. A caller sets the filter, then calls
 * request(), which fills a SearchCriteriaDTO, shows a progress dialog and starts the call. The
 * callback closes the dialog and hands the body to handleProductBrandCalendar for validation.
 * Every path ends in one ApiResult carrying requestId.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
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

import exception.DataMissingException;

import network.RetrofitProvider;

import api.DoctorVisitApi;

import utils.DateUtils;
import utils.DisplayUtils;

import model.SummaryFilter;

/**
 * A client for requesting the product brand DCR calendar list
 *
 */
public class ProductBrandDcrCalendarListRequest extends BaseRetrofitService {

  public static Integer requestId = ProductBrandDcrCalendarListRequest.class.getName().hashCode();
  /**
   * Optional; when null only paging and the response field list go into the criteria.
   */
  private SummaryFilter filter;

  /**
   * Initializes the client for requesting the product brand DCR calendar list
   *
   * @param context this is the application context
   * @param listener this is the listener
   */
  public ProductBrandDcrCalendarListRequest(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * This method is used to handle the product brand DCR calendar list
   *
   * @param response this is used for holding the server response
   */
  private void handleProductBrandCalendar(ProductBrandDcrCalendarListResponse response) {
    try {
      // Runs first so that any failure it signals by throwing skips the data checks and goes
      // straight to the catch block.
      handleBaseResponse(response);
      ProductBrandDcrCalendarListResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      // Only null counts as missing; an empty content list passes through and reaches the listener
      // as a normal result.
      if (data.getContent() == null) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(data, requestId));
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      // The listener sees only a new ApiErrorException, while the user sees the original exception
      // message in the dialog.
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
    }
  }

  /**
   * This method is used to set filter for this request
   *
   * @param filter this is used to for holding data which will be used for filtering
   */
  public void setFilter(SummaryFilter filter) {
    this.filter = filter;
  }

  /** This method is used for creating the request for the product brand DCR calendar list */
  @Override
  public void request() {

    Retrofit retrofit = RetrofitProvider.getRetrofit(context);

    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setPageNumber(pageNumber);
    criteria.setRecordsPerPage(recordPerPage);
    if (filter != null) {
      criteria.setApproveFilter(filter.getApproveFilter());
      criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
      criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
      // limit to the selected market, if any
      if (filter.getMarket() != null) {
        criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // Each row is asked for its id, the brand's id and name, and a count, with the brand fields
    // nested in parentheses.
    criteria.setResponseFields("Id,ProductBrand(Id,Name),Count");

    Call<ProductBrandDcrCalendarListResponse> call =
        retrofit.create(DoctorVisitApi.class).getProductBrandDcrCalendarList(criteria);
    // setApiName runs after the dialog opens but before the call starts, so apiName is ready for
    // any error the handler raises.
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<ProductBrandDcrCalendarListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // Transport failures close the dialog and notify the listener without showing an error
            // dialog; the throwable is not kept.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<ProductBrandDcrCalendarListResponse> callResponse) {
            // Closing the dialog before handling keeps it from covering any error dialog the
            // handler shows.
            stopProgressDialog();
            handleProductBrandCalendar(callResponse.body());
          }
        });
  }
}
