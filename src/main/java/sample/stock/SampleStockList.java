/*
 * Fetches the current user's active sample stock, optionally narrowed to one product type and
 * optionally returned as a paginated result. Callers set the filter, the paginated flag and a
 * requestFrom tag before calling request. request turns the filter's product type into the sample,
 * gift or PPM flag of a SearchCriteriaDTO by comparing it with localized string resources. The
 * handler marks allDataFetched once the last page arrives and passes the data to requestNextPage.
 * It then gives the listener either the bare content list or a CustomPaginatedListResponse that
 * carries the list, the fetched-all flag and the tag.
 */
package sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.SampleStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.response.SampleStockListResponse;
import com.dalveno.generic.response.SampleStockListResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.SampleStockService;

import model.SampleStockFilter;

import utils.DisplayUtils;
import utils.ListUtils;

public class SampleStockList extends BaseRetrofitService {

  public static Integer requestCode = SampleStockList.class.getName().hashCode();
  private SampleStockFilter filter;
  /**
   * Set to true when the last page arrives; nothing in this class sets it back to false, so it
   * stays true for later responses on the same instance.
   */
  boolean allDataFetched;
  // paginated
  boolean paginated;
  /**
   * Copied into the paginated response only, and only when ListUtils reports it non-empty.
   */
  private String requestFrom;

  public SampleStockList(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleSampleStockListResponse(SampleStockListResponse response) {
    try {
      handleBaseResponse(response);
      SampleStockListResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      // checks pagination status
      Integer pageNumber = data.getPageNumber();
      Integer totalPages = data.getTotalPages();
      // Page numbers count from zero: with totalPages 3, pageNumber 2 is the last page. The
      // Integer is unboxed against the int totalPages - 1, so the values compare by number, and a
      // null in either skips the check.
      if (pageNumber != null
          && totalPages != null
          && pageNumber == (totalPages - 1)
          && !allDataFetched) {
        allDataFetched = true;
      }
      // gets the content
      List<SampleStockDTO> content = data.getContent();
      // Checked before requestNextPage, so a null list stops here and is reported as an error.
      if (content == null) throw new DataMissingException(apiName, "Details");
      // request next
      requestNextPage(data);
      // notifies the result
      if (retrofitResponseListener != null) {
        if (paginated) {
          // notifies the caller for paginated data
          CustomPaginatedListResponse<SampleStockDTO> listResponse =
              new CustomPaginatedListResponse<>();
          listResponse.setList(content);
          listResponse.setAllDataFetched(allDataFetched);
          if (ListUtils.isNotEmpty(requestFrom)) listResponse.setRequestFrom(requestFrom);
          retrofitResponseListener.onResult(new ApiResult(listResponse, requestCode));
        } else {
          // notifies the caller
          retrofitResponseListener.onResult(new ApiResult(content, requestCode));
        }
      }        // end if listener is not null
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
    }
  }

  /**
   * Compares the filter's product type with one localized label. It returns false when there is no
   * filter or its product type is empty, and then no type flag is set.
   */
  private boolean isFilterMatch(String value) {
    if ((filter != null) && ListUtils.isNotEmpty(filter.getProductType())) {
      return filter.getProductType().equals(value);
    }
    // default behavior
    return false;
  }

  public void setPaginated(boolean paginated) {
    this.paginated = paginated;
  }

  public void setFilter(SampleStockFilter filter) {
    this.filter = filter;
  }

  public void setRequestFrom(String requestFrom) {
    this.requestFrom = requestFrom;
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
    if (filter != null) {
      // The labels come from string resources, so matching follows the device's current language.
      // The checks stop at the first match, so at most one flag is set; a product type equal to
      // the gift label, for example, sets only gift.
      if (isFilterMatch(context.getResources().getString(R.string.sample))) {
        dto.setSample(true);
      } else if (isFilterMatch(context.getResources().getString(R.string.gift))) {
        dto.setGift(true);
      } else if (isFilterMatch(context.getResources().getString(R.string.ppm))) {
        dto.setPPM(true);
      }
    }

    dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");

    Call<SampleStockListResponse> call = api.getSampleStockList(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<SampleStockListResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null)
              retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
          }

          @Override
          public void onResponse(Response<SampleStockListResponse> response) {
            // The dialog is closed before handling, on the same path as a failure.
            stopProgressDialog();
            handleSampleStockListResponse(response.body());
          }
        });
  }
}
