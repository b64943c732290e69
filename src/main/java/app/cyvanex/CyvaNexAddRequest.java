/*
 * Sends a new UserDistanceWiseCyvaNexDto to TaDaRuleService.add and reports the id the server
 * returns. addRule shows a progress dialog and enqueues the call. On completion it hides the
 * dialog and hands the body to deliverId. The listener receives one ApiResult tagged with
 * requestId. On success it holds the new Long id; after a network failure or an invalid response
 * it holds an ApiErrorException.
 */
package app.cyvanex;

import android.content.Context;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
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

import service.TaDaRuleService;

import utils.DisplayUtils;

public class CyvaNexAddRequest extends BaseRetrofitService {

  public CyvaNexAddRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Taken from the class name's hash, so results from this request carry a tag distinct from the
   * location request's.
   */
  public static Integer requestId = CyvaNexAddRequest.class.getName().hashCode();

  public void addRule(UserDistanceWiseCyvaNexDto userDistanceWiseCyvaNexDto) {
    TaDaRuleService service =
        RetrofitProvider.getRetrofit(context)
            .create(TaDaRuleService.class);
    final Call<BaseAddResponse> request = service.add(userDistanceWiseCyvaNexDto);
    startProgressDialog();
    setApiName(request);
    request.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            stopProgressDialog();
            deliverId(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
          }
        });
  }

  /**
   * A missing data block and a missing id both count as failures, raising DataMissingException
   * with "Data" and "Details" respectively. Like any exception here, including a null body, they
   * lead to an error dialog and an error result.
   */
  private void deliverId(BaseAddResponse body) {
    try {
      handleBaseResponse(body);
      final BaseAddResponseData data = body.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      final Long result = data.getId();
      if (result == null) {
        throw new DataMissingException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(result, requestId));
      }
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }
}
