/*
 * Fetches the list of active weekend requests and hands it to a listener. Callers set the mode
 * and, optionally, an approval filter, then call request, which builds search criteria from them,
 * shows a progress dialog and enqueues the call. The callback closes the dialog and either turns a
 * transport failure into an error result or passes the body to handleListResponse, which checks
 * the data and its content list and delivers the list under listTag.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.WeekendRequestListResponse;
import com.dalveno.generic.response.WeekendRequestListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.WeekendRequestService;

import utils.DisplayUtils;

import java.util.Calendar;
import java.util.List;

import model.ApproveFilter;

public class WeekendRequestListLoader extends BaseRetrofitService {

  /**
   * Hash of the class name, carried by every ApiResult from this loader so a shared listener can
   * match results to it.
   */
  public static Integer listTag = WeekendRequestListLoader.class.getName().hashCode();
  /**
   * The default of 0 selects the current user's own requests. The value is read only when request
   * builds its criteria, so setMode must be called before request to take effect.
   */
  private int mode = 0;
  /**
   * Optional; while null, no approval status or year is added to the search.
   */
  private ApproveFilter approveFilter;

  public WeekendRequestListLoader(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * An empty content list still counts as success. Only a null data object or a null list fails,
   * and every failure ends in an error dialog plus an ApiErrorException result under listTag.
   */
  private void handleListResponse(WeekendRequestListResponse responseBody) {
    try {
      handleBaseResponse(responseBody);

      WeekendRequestListResponseData responseData = responseBody.getData();
      if (responseData == null) throw new DataMissingException(apiName, "Data");

      List<WeekendRequestDTO> content = responseData.getContent();
      if (content == null) throw new DataMissingException(apiName, "Details");


      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(content, listTag));

    } catch (Exception ex) {
      DisplayUtils.showDialog(
          context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), listTag));
      }
    }
  }

  public void setApproveFilter(ApproveFilter approveFilter) {
    this.approveFilter = approveFilter;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);

    SearchCriteriaDTO search = new SearchCriteriaDTO();
    search.setActive(true);
    // modes 1 and 2 list the subordinates' requests, any other mode the current user's own
    if (mode == 1 || mode == 2) {
      search.setSubOrdinatesOnly(true);
    }
    else {
      // Limits the search to the id that UserSession returns for the logged-in user.
      search.setUserId(UserSession.getUserId(context));
    }

    if (approveFilter != null) {
      search.setApproveFilter(approveFilter.getApproveFilter());

      // Only the YEAR field is used, so the month and day in the calendar do not narrow the
      // search. A null calendar leaves the year unset.
      Calendar c = approveFilter.getCalendar();
      if (c != null) search.setYear(c.get(Calendar.YEAR));

      search.setApproveFilter(approveFilter.getApproveFilter());
    }

    WeekendRequestService service =
        retrofit.create(WeekendRequestService.class);
    Call<WeekendRequestListResponse> call = service.getWeekendRequestList(search);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<WeekendRequestListResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), listTag));
        }
      }

      @Override
      public void onResponse(Response<WeekendRequestListResponse> response) {
        stopProgressDialog();
        // A null body still ends on the error path, because any exception it causes in
        // handleListResponse is caught there.
        handleListResponse(response.body());
      }
    });
  }

  public void setMode(int mode) {
    this.mode = mode;
  }
}
