/*
 * Fetches one survey respondent by id and delivers its ElviLioDTO to the listener given
 * at construction. fetchElviLio opens a progress dialog and registers a callback. The
 * callback closes the dialog and passes the body to handleDetailsResult, which checks for a data
 * block and an embedded respondent. Any failure, whether in those checks or in transport, reaches
 * the listener as ApiErrorException. Both kinds of result carry requestId.
 */
package elvilio;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ElviLioDetailsResponse;
import com.dalveno.generic.response.ElviLioDetailsResponseData;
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

public class ElviLioDetailsRequest extends BaseRetrofitService {
  /**
   * Hash of the fully qualified class name, identical for every instance of this class.
   */
  public static Integer requestId = ElviLioDetailsRequest.class.getName().hashCode();

  public ElviLioDetailsRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Success needs a non-null data block holding a non-null respondent. Either one missing raises
   * DataMissingException. A null body fails at handleBaseResponse or getData, and all of these go
   * to the catch, which shows an error dialog and reports ApiErrorException.
   */
  private void handleDetailsResult(ElviLioDetailsResponse response) {
    try {
      handleBaseResponse(response);
      ElviLioDetailsResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      ElviLioDTO details = data.getElviLio();
      if (details == null) {
        throw new DataMissingException(apiName, "Details");
      }

      // Without a listener the fetched details are discarded.
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(details, requestId));
      }
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  public void fetchElviLio(Long elviLioId) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // The id is passed unchanged. This method has no criteria object and no field list, unlike the
    // list requests.
    Call<ElviLioDetailsResponse> apiCall = retrofit
        .create(SurveyRespondentService.class).details(elviLioId);
    // The dialog is opened before the callback is registered, and both callbacks close it first.
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<ElviLioDetailsResponse>(context) {
      @Override
      public void onResponse(Response<ElviLioDetailsResponse> response) {
        stopProgressDialog();
        handleDetailsResult(response.body());
      }

      @Override
      public void onFailure(Throwable error) {
        // Unlike a bad body, a transport failure shows no dialog and only notifies the listener.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }

}
