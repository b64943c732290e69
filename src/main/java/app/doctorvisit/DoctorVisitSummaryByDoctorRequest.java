/*
 * Fetches visit counts per doctor for an optional date range, approval state and market, and
 * delivers them to an ApiResultListener. A caller constructs the object, optionally calls
 * setFilter, then request(). request builds a SearchCriteriaDTO, opens a progress dialog and
 * issues the call. The anonymous callback closes the dialog and routes the reply through
 * handleDoctorVisitSummary. Every outcome, success or failure, reaches the listener as an
 * ApiResult tagged with requestId.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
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
 * A client for requesting the doctor visit summary grouped by doctor
 *
 */
public class DoctorVisitSummaryByDoctorRequest extends BaseRetrofitService {

  /**
   * Derived from the class name, so every instance carries the same tag, which lets a listener
   * shared by several requests tell this reply apart.
   */
  public static Integer requestId = DoctorVisitSummaryByDoctorRequest.class.getName().hashCode();
  /**
   * Read only when request() builds the criteria, so set it before calling request(); while it is
   * null, no approval, date or market constraints are sent.
   */
  private SummaryFilter filter;

  /**
   * Initializes the client for requesting the doctor visit summary grouped by doctor
   *
   * @param context this is the application context
   * @param listener this is the listener
   */
  public DoctorVisitSummaryByDoctorRequest(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * This method is used to handle the doctor visit summary
   *
   * @param response this is used for holding the server response
   */
  private void handleDoctorVisitSummary(DoctorVisitSummaryByDoctorResponse response) {
    // Any exception raised in this block lands in the catch below, including one from
    // handleBaseResponse or a NullPointerException caused by a null response.
    try {
      handleBaseResponse(response);
      DoctorVisitSummaryByDoctorResponseData data = response.getData();
      // A missing data object and a missing content list are reported separately; an empty content
      // list is not an error and is passed on unchanged.
      if (data == null) throw new DataMissingException(apiName, "Data");
      if (data.getContent() == null) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(data, requestId));
    } catch (Exception ex) {
      // The dialog shows the original exception message, but the listener only receives a fresh
      // ApiErrorException, so the cause itself is not forwarded.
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

  /** This method is used for creating the request for the doctor visit summary grouped by doctor */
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
    // Each row is asked for its id, the doctor's id and name, and a visit count; the parentheses
    // nest the fields of the related doctor.
    criteria.setResponseFields("Id,Doctor(Id,Name),VisitCount");

    Call<DoctorVisitSummaryByDoctorResponse> call =
        retrofit.create(DoctorVisitApi.class).getDoctorVisitSummaryByDoctor(criteria);
    // The progress dialog opens before the call starts, and both callback paths close it before
    // doing anything else, so an error dialog from the handler is never left underneath it.
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<DoctorVisitSummaryByDoctorResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<DoctorVisitSummaryByDoctorResponse> callResponse) {
            stopProgressDialog();
            handleDoctorVisitSummary(callResponse.body());
          }
        });
  }
}
