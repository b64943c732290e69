/*
 * Sends an edited Rx survey to the update endpoint and reports the id the server returns. update()
 * ignores a null survey. Otherwise it shows a progress dialog and enqueues the call, and the
 * callback stops the dialog before parsing. The response has the same shape as an add response, so
 * parsing mirrors the add request: an id on success, an ApiErrorException otherwise, tagged
 * quavoLorUpdateTag.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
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

import exception.DataMissingException;

import network.RetrofitProvider;

import service.RxSurveyService;

import utils.DisplayUtils;

public class QuavoLorUpdateRequest extends BaseRetrofitService {

  public static Integer quavoLorUpdateTag = QuavoLorUpdateRequest.class.getName().hashCode();

  public QuavoLorUpdateRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  public void update(QuavoLorDTO quavoLor) {
    // A null survey returns silently: nothing is sent and the listener is never called.
    if (quavoLor == null) return;
    RxSurveyService service = RetrofitProvider.getRetrofit(context).create(RxSurveyService.class);
    // The update endpoint answers with a BaseAddResponse, so the id is read the same way as after
    // an add.
    Call<BaseAddResponse> call = service.update(quavoLor);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            stopProgressDialog();
            parseResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), quavoLorUpdateTag));
            }
          }
        });
  }

  /**
   * Requires a data block and an id; each missing one throws DataMissingException. Those, a null
   * body and any failure in handleBaseResponse end in the catch, which shows an error dialog and
   * sends an ApiErrorException. On success the listener receives the returned id.
   */
  private void parseResponse(BaseAddResponse response) {
    try {
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      if (data.getId() == null) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(data.getId(), quavoLorUpdateTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), quavoLorUpdateTag));
      }
    }
  }
}
