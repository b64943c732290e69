/*
 * Fetches visit quantities per product for an optional date range, approval state and market, and
 * passes them to an ApiResultListener. setFilter must run before request(), which builds the
 * criteria, shows a progress dialog and starts the call. The callback hides the dialog and either
 * reports a transport failure directly or lets handleProductVisitSummary validate the body. The
 * listener always receives exactly one ApiResult tagged with requestId.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponseData;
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
 * A client for requesting the doctor visit summary grouped by product
 *
 */
public class DoctorVisitSummaryByProductRequest extends BaseRetrofitService {

  public static Integer requestId = DoctorVisitSummaryByProductRequest.class.getName().hashCode();
  /**
   * Held by reference and read at request time, so changes made to the filter object after
   * setFilter still affect the next request.
   */
  private SummaryFilter filter;

  /**
   * Initializes the client for requesting the doctor visit summary grouped by product
   *
   * @param context this is the application context
   * @param listener this is the listener
   */
  public DoctorVisitSummaryByProductRequest(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * This method is used to handle the product visit summary
   *
   * @param response this is used for holding the server response
   */
  private void handleProductVisitSummary(DoctorVisitSummaryByProductResponse response) {
    try {
      handleBaseResponse(response);
      DoctorVisitSummaryByProductResponseData data = response.getData();
      // The checks run in order: data first, then content, so a null data object never reaches
      // getContent().
      if (data == null) throw new DataMissingException(apiName, "Data");
      if (data.getContent() == null) throw new DataMissingException(apiName, "Details");
      // On success the listener gets the whole data object rather than just its content list; a
      // null listener is simply skipped.
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(data, requestId));
    } catch (Exception ex) {
      // Showing the dialog does not stop the flow: the listener is still told about the failure
      // afterwards with a generic ApiErrorException.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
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

  /** This method is used for creating the request for the doctor visit summary grouped by product */
  @Override
  public void request() {

    Retrofit retrofit = RetrofitProvider.getRetrofit(context);

    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Paging comes from the inherited pageNumber and recordPerPage fields and is sent even when no
    // filter is set.
    criteria.setPageNumber(pageNumber);
    criteria.setRecordsPerPage(recordPerPage);
    if (filter != null) {
      criteria.setApproveFilter(filter.getApproveFilter());
      criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
      criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
      // limit to the selected market, if any
      if (filter.getMarket() != null) {
        // A selected market becomes a one-element immutable list; with no market the id list stays
        // unset.
        criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // Each row is asked for its id, the product's id and name with its brand's id and name nested
    // inside, and a quantity.
    criteria.setResponseFields("Id,Product(Id,Name,ProductBrand(Id,Name)),Quantity");

    Call<DoctorVisitSummaryByProductResponse> call =
        retrofit.create(DoctorVisitApi.class).getDoctorVisitSummaryByProduct(criteria);
    startProgressDialog();
    // apiName is set before the call starts because the handler puts it into DataMissingException
    // messages.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<DoctorVisitSummaryByProductResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<DoctorVisitSummaryByProductResponse> callResponse) {
            stopProgressDialog();
            handleProductVisitSummary(callResponse.body());
          }
        });
  }
}
