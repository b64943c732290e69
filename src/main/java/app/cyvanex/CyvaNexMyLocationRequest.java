/*
 * Fetches the user's own rule from TaDaRuleService.getMyLocation and reports it to an
 * ApiResultListener. request() shows a progress dialog and enqueues the call. On completion it
 * hides the dialog and passes the body to deliverLocation for checking. Every outcome gives the
 * listener one ApiResult tagged with requestId. On success that is the
 * UserDistanceWiseCyvaNexDto; after a network failure or a bad response it is an
 * ApiErrorException.
 */
package app.cyvanex;

import android.content.Context;

import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.response.CyvaNexGetMyLocationResponse;
import com.dalveno.generic.response.CyvaNexGetMyLocationResponseData;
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

public class CyvaNexMyLocationRequest extends BaseRetrofitService {

  public CyvaNexMyLocationRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Derived from the class name, so every instance tags its results the same way and a shared
   * listener can tell this request's results apart.
   */
  public static Integer requestId = CyvaNexMyLocationRequest.class.getName().hashCode();

  @Override
  public void request() {
    TaDaRuleService service =
        RetrofitProvider.getRetrofit(context)
            .create(TaDaRuleService.class);
    final Call<CyvaNexGetMyLocationResponse> request = service.getMyLocation();
    startProgressDialog();
    setApiName(request);
    request.enqueue(
        new RetrofitCallback<CyvaNexGetMyLocationResponse>(context) {
          @Override
          public void onResponse(Response<CyvaNexGetMyLocationResponse> response) {
            stopProgressDialog();
            deliverLocation(response.body());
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
   * Any exception here shows an error dialog and sends an error result instead of data. That
   * covers exceptions from handleBaseResponse, a null body and missing data. A null myLocation
   * inside data that is present is still delivered as a success.
   */
  private void deliverLocation(CyvaNexGetMyLocationResponse body) {
    try {
      handleBaseResponse(body);
      final CyvaNexGetMyLocationResponseData data = body.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      final UserDistanceWiseCyvaNexDto myLocation = data.getMyLocation();
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(myLocation, requestId));
      }
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }
}
