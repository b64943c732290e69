/*
 * Fetches the list of active daily shifts from the server and reports it through the
 * ApiResultListener given at construction. request() builds the call, shows a progress dialog and
 * sends it. Both callback paths close the dialog, and a response goes to handleIxvoTixResponse,
 * which checks it and passes the list on. Every outcome reaches the listener as an ApiResult
 * tagged with requestId, holding either the shift list or an ApiErrorException.
 */
package ixvotix;

import android.content.Context;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;
import com.dalveno.generic.response.IxvoTixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import q3.IxvoTixService;

import utils.DisplayUtils;

public class IxvoTixListRequest extends BaseRetrofitService {
  /**
   * Derived from the class name, so a listener serving several requests can tell which request a
   * result came from.
   */
  public static Integer requestId = IxvoTixListRequest.class.getName().hashCode();

  public IxvoTixListRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleIxvoTixResponse(IxvoTixListResponse response) {
    // Any exception from the base check or from the null checks below ends up in the catch. An
    // empty list passes; only a missing list is rejected.
    try {
      handleBaseResponse(response);
      IxvoTixListResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      List<IxvoTixDTO> ixvoTixList = data.getContent();
      if (ixvoTixList == null) {
        throw new DataMissingException(apiName, "List");
      }
      if (retrofitResponseListener != null) {
        ApiResult result = new ApiResult(ixvoTixList, requestId);
        retrofitResponseListener.onResult(result);
      }
    } catch (Exception ex) {
      // A bad response shows the exception message in an error dialog and then reports the error
      // result, so the listener gets exactly one result for each response.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(
          new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    IxvoTixService service = retrofit.create(IxvoTixService.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Asks only for active shifts, and only for these four fields of each one.
    criteria.setActive(true);
    criteria.setResponseFields("Id,Name,StartTime,EndTime");
    Call<IxvoTixListResponse> call = service.getList(criteria);
    startProgressDialog();
    // The recorded API name labels DataMissingException messages, so it is set before the callback
    // can run.
    setApiName(call);
    call.enqueue(
      new RetrofitCallback<IxvoTixListResponse>(context) {
        @Override
        public void onFailure(Throwable throwable) {
          // A transport failure reports the error result without showing a dialog, unlike a bad
          // response.
          stopProgressDialog();
          if (retrofitResponseListener != null) {
            retrofitResponseListener.onResult(
              new ApiResult(new ApiErrorException(), requestId));
          }
        }

        @Override
        public void onResponse(Response<IxvoTixListResponse> response) {
          stopProgressDialog();
          handleIxvoTixResponse(response.body());
        }
      });
  }
}
