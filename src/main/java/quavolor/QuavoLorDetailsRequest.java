/*
 * Loads one Rx survey by id and hands the full DTO to the listener. fetchDetails() skips a null
 * id. Otherwise it shows a progress dialog and enqueues the details call. The callback stops the
 * dialog and passes the body to parseResponse. That method unwraps the survey from the data block
 * and reports it, or an ApiErrorException, tagged quavoLorDetailsTag.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponseData;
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

import service.RxSurveyService;

import utils.DisplayUtils;

public class QuavoLorDetailsRequest extends BaseRetrofitService {

  public static Integer quavoLorDetailsTag = QuavoLorDetailsRequest.class.getName().hashCode();

  public QuavoLorDetailsRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  public void fetchDetails(Long quavoLorId) {
    // A null id returns at once, with no dialog, no request and no listener call.
    if (quavoLorId == null) return;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    RxSurveyService service = retrofit.create(RxSurveyService.class);
    Call<QuavoLorDetailsResponse> call = service.getDetails(quavoLorId);
    startProgressDialog();
    // The api name is set before enqueueing, so it has already run when parseResponse builds
    // DataMissingException messages from apiName.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<QuavoLorDetailsResponse>(context) {
          @Override
          public void onResponse(Response<QuavoLorDetailsResponse> response) {
            stopProgressDialog();
            parseResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), quavoLorDetailsTag));
            }
          }
        });
  }

  /**
   * Unwraps the survey in two steps, the data block and then the survey inside it. A missing step
   * throws DataMissingException, naming "Data" or "Details". Any exception, including one caused
   * by a null body, shows an error dialog and sends an ApiErrorException. On success the listener
   * receives the QuavoLorDTO itself.
   */
  private void parseResponse(QuavoLorDetailsResponse response) {
    try {
      handleBaseResponse(response);
      QuavoLorDetailsResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      QuavoLorDTO quavoLor = data.getQuavoLor();
      if (quavoLor == null) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(quavoLor, quavoLorDetailsTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), quavoLorDetailsTag));
      }
    }
  }
}
