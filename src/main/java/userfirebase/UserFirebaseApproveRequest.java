/*
 * Sends a token to the approve endpoint and reports the server's success flag to the listener.
 * Callers set the token and then call request(), which shows a progress dialog and enqueues the
 * call. Both callbacks stop the dialog before doing anything else, then either parse the body or
 * report an ApiErrorException. Every result carries userApproveTag.
 */
package userfirebase;

import android.content.Context;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import network.RetrofitProvider;

import service.UserFirebaseService;

import utils.DisplayUtils;

public class UserFirebaseApproveRequest extends BaseRetrofitService {

  public static Integer userApproveTag = UserFirebaseApproveRequest.class.getName().hashCode();

  /**
   * Package-private, unlike the private fields of the other requests, so code in the same package
   * can also set it directly. A null value is sent as is.
   */
  String token;

  public UserFirebaseApproveRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserFirebaseInfoDTO userFirebaseInfo = new UserFirebaseInfoDTO();
    // Only the token is filled in; setUser is never called here, so no user is attached by this
    // class.
    userFirebaseInfo.setToken(token);
    Call<BaseApproveResponse> call = retrofit.create(UserFirebaseService.class).approve(userFirebaseInfo);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseApproveResponse>(context) {
          @Override
          public void onResponse(Response<BaseApproveResponse> response) {
            stopProgressDialog();
            parseResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), userApproveTag));
            }
          }
        });
  }

  /**
   * Parse response
   *
   * @param response response
   */
  private void parseResponse(BaseApproveResponse response) {
    // There is no separate null check on the data block: calling getSuccess on a null block throws
    // NullPointerException, which the catch reports like any other error. A false success flag is
    // not treated as an error. It is passed to the listener as the result value, so the listener
    // must check the Boolean itself.
    try {
      handleBaseResponse(response);
      BaseApproveResponseData data = response.getData();
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(data.getSuccess(), userApproveTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), userApproveTag));
      }
    }
  }
}
