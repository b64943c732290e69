/*
 * Sends one weekend request to the server as an add call and reports the outcome to a listener.
 * submit builds the call, shows a progress dialog and enqueues it. The callback closes the dialog
 * and either turns a transport failure into an error result or hands the body to
 * handleAddResponse, which checks it and delivers the new record's id.
 */
package app.weekend;

import android.content.Context;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

import api.WeekendRequestService;

import utils.DisplayUtils;

public class WeekendRequestSubmitter extends BaseRetrofitService {

  /**
   * Hash of the class name, attached to every ApiResult this class sends so a listener serving
   * several services can tell these results apart.
   */
  public static Integer tag = WeekendRequestSubmitter.class.getName().hashCode();

  public WeekendRequestSubmitter(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Any exception here, whether from handleBaseResponse or from a missing data object or id,
   * becomes an error dialog plus an ApiErrorException result, so the listener hears back on either
   * path.
   */
  private void handleAddResponse(BaseAddResponse responseBody) {
    try {
      handleBaseResponse(responseBody);

      BaseAddResponseData responseData = responseBody.getData();
      if (responseData == null) throw new DataMissingException(apiName, "Data");

      Long id = responseData.getId();
      if (id == null) throw new DataMissingException(apiName, "Details");

      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(id, tag));

    } catch (Exception ex) {
      DisplayUtils.showDialog(
          context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
      }
    }
  }

  public void submit(WeekendRequestDTO record) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    WeekendRequestDTO sendingRecord = record;
    // A null record is replaced by an empty DTO, so the call still goes out instead of failing
    // before the request is built.
    if (sendingRecord == null) sendingRecord = new WeekendRequestDTO();
    WeekendRequestService service =
        retrofit.create(WeekendRequestService.class);
    Call<BaseAddResponse> call = service.addWeekendRequest(sendingRecord);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // This method shows no dialog for a transport failure; the listener only gets an error
        // result.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
        }
      }

      @Override
      public void onResponse(Response<BaseAddResponse> response) {
        stopProgressDialog();
        // A null body still ends on the error path, because any exception it causes in
        // handleAddResponse is caught there.
        handleAddResponse(response.body());
      }
    });
  }
}
