/*
 * Posts a new Rx survey and reports the id the server assigned to it. add() ignores a null survey
 * without contacting the listener. Otherwise it shows a progress dialog and enqueues the call. The
 * callback stops the dialog and passes the body to parseResponse. Every outcome reaches the
 * listener as an ApiResult tagged quavoLorAddTag.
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

public class QuavoLorAddRequest extends BaseRetrofitService {

  public static Integer quavoLorAddTag = QuavoLorAddRequest.class.getName().hashCode();

  public QuavoLorAddRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  public void add(QuavoLorDTO quavoLor) {
    // A null survey returns silently: no dialog, no request and no callback, so a caller waiting
    // for a result will get none.
    if (quavoLor == null) return;
    RxSurveyService service = RetrofitProvider.getRetrofit(context).create(RxSurveyService.class);
    Call<BaseAddResponse> call = service.add(quavoLor);
    startProgressDialog();
    // setApiName is called before the call is enqueued, so it has always run by the time either
    // callback fires.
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
                  new ApiResult(new ApiErrorException(), quavoLorAddTag));
            }
          }
        });
  }

  /**
   * Requires a data block and a non-null id, in that order; each missing piece throws
   * DataMissingException. That exception, a null body, or any failure in handleBaseResponse shows
   * an error dialog and sends an ApiErrorException. On success the listener receives the new id.
   */
  private void parseResponse(BaseAddResponse response) {
    try {
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      if (data.getId() == null) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(data.getId(), quavoLorAddTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), quavoLorAddTag));
      }
    }
  }
}
