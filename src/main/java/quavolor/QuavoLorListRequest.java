/*
 * Fetches one page of active Rx surveys, narrowed by an optional doctor and filter, and passes the
 * page's list to the listener. Callers set the filter and doctor, then call request(). request()
 * copies the inherited paging fields and the filter values into the search criteria, shows a
 * progress dialog and enqueues the call. parseResponse validates the page and passes the data to
 * requestNextPage before delivering the list. Results are tagged quavoLorListTag.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorListResponse;
import com.dalveno.generic.response.QuavoLorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.RxSurveyService;

import utils.DateUtils;
import utils.DisplayUtils;
import utils.ListUtils;

import filter.RxSurveyFilter;

public class QuavoLorListRequest extends BaseRetrofitService {

  public static Integer quavoLorListTag = QuavoLorListRequest.class.getName().hashCode();

  /**
   * Optional narrowing. When null, no date, market or approve constraints are sent; it is read
   * only when request() runs.
   */
  private RxSurveyFilter filter;
  /**
   * Sent unconditionally, so a null doctor id goes out as null rather than being left out.
   */
  private Long doctorId;

  public QuavoLorListRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  public void setFilter(RxSurveyFilter filter) {
    this.filter = filter;
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // pageNumber and recordPerPage are inherited fields; their current values decide which page
    // the server returns.
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    searchCriteria.setDoctorId(doctorId);
    if (filter != null) {
      // Both dates are formatted and set whenever a filter exists, even if one of them was never
      // set on the filter.
      searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
      searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
      // Only a single market can be chosen, so it is wrapped in a one-element id list.
      if (filter.getMarket() != null) {
        searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
      // An empty or null approve filter is left off the criteria rather than sent as an empty
      // list.
      if (ListUtils.isNotEmpty(filter.getApproveFilter())) {
        searchCriteria.setApproveFilter(filter.getApproveFilter());
      }
    }
    RxSurveyService service = retrofit.create(RxSurveyService.class);
    Call<QuavoLorListResponse> call = service.getList(searchCriteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<QuavoLorListResponse>(context) {
          @Override
          public void onResponse(Response<QuavoLorListResponse> response) {
            stopProgressDialog();
            parseResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), quavoLorListTag));
            }
          }
        });
  }

  /**
   * Requires a data block and its list; a missing one throws DataMissingException. requestNextPage
   * receives the data before the listener sees this page. If it throws, the list is not delivered
   * and an error result is sent instead. Any exception shows an error dialog and sends an
   * ApiErrorException. An empty list is delivered as a normal result.
   */
  private void parseResponse(QuavoLorListResponse response) {
    try {
      handleBaseResponse(response);
      QuavoLorListResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      List<QuavoLorDTO> list = data.getList();
      if (list == null) throw new DataMissingException(apiName, "Details");
      requestNextPage(data);
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(list, quavoLorListTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), quavoLorListTag));
      }
    }
  }
}
