/*
 * Creates a survey respondent on the server and reports the new id to the listener given at
 * construction. addElviLio opens a progress dialog and registers a callback. The callback
 * closes the dialog and passes the body to handleAddResult, which delivers the Long id when the
 * data block and id are both present. Otherwise, or on a transport failure, it delivers
 * ApiErrorException. Both carry requestId.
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

public class ElviLioAddRequest extends BaseRetrofitService {
  /**
   * Hash of the fully qualified class name. It is shared by all instances and differs from the
   * update request's id, even though both return a BaseAddResponse.
   */
  public static Integer requestId = ElviLioAddRequest.class.getName().hashCode();

  public ElviLioAddRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * The new record's id is the success result. A null data block or null id raises
   * DataMissingException, and a null body fails at handleBaseResponse or getData. Every such
   * failure is caught, shown in an error dialog and reported as ApiErrorException.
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

  public void addElviLio(ElviLioDTO elviLioDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null argument becomes an empty DTO, so an add call is still sent.
    if (elviLioDTO == null) {
      elviLioDTO = new ElviLioDTO();
    }
    Call<BaseAddResponse> apiCall = retrofit.create(SurveyRespondentService.class)
        .add(elviLioDTO);
    // The dialog opened here is closed at the top of both callbacks, before the listener runs.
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
        // The transport failure is reported without an error dialog.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }

}
