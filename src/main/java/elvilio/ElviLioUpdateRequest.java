/*
 * Sends an edited survey respondent to the update endpoint and reports the id the server returns.
 * updateElviLio opens a progress dialog and registers a callback. On a response, the body
 * goes to handleAddResult, which needs a data block with a non-null id and sends that Long to the
 * listener. Any check failure or transport failure sends an ApiErrorException instead. Both
 * outcomes carry requestId.
 */
package elvilio;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.SurveyRespondentService;

import utils.DisplayUtils;

public class ElviLioUpdateRequest extends BaseRetrofitService {
  /**
   * Hash of the fully qualified class name. It stays the same across instances and differs from
   * the add request's id, so a listener can tell an update result from an add result.
   */
  public static Integer requestId = ElviLioUpdateRequest.class.getName().hashCode();

  public ElviLioUpdateRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * The reply is read as a BaseAddResponse, the same shape the add request uses, so success means
   * data.getId() is non-null, and that id is the result. Anything thrown during the checks,
   * including by handleBaseResponse or on a null body, is caught, shown in an error dialog and
   * turned into ApiErrorException.
   */
  private void handleAddResult(BaseAddResponse response) {
    try {
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      Long elviLioId = data.getId();
      if (elviLioId == null) {
        throw new DataMissingException(apiName, "Details");
      }

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(elviLioId, requestId));
      }
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  public void updateElviLio(ElviLioDTO elviLioDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null argument is replaced with an empty DTO, so the update call is still made instead of
    // the method failing here.
    if (elviLioDTO == null) {
      elviLioDTO = new ElviLioDTO();
    }
    Call<BaseAddResponse> apiCall = retrofit.create(SurveyRespondentService.class)
        .update(elviLioDTO);
    // The dialog opens before the callback is registered, and both callbacks close it before doing
    // anything else.
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
      @Override
      public void onResponse(Response<BaseAddResponse> response) {
        stopProgressDialog();
        handleAddResult(response.body());
      }

      @Override
      public void onFailure(Throwable error) {
        // Transport failures skip the error dialog and reach only the listener.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }

}
