/*
 * Registers a token for a user by posting a record holding both, and reports the id of the new
 * record to the listener. Callers set the user and the token first; request() reads them only when
 * it runs, then enqueues the add call. Unlike the other requests here it starts no progress
 * dialog, so neither callback has one to stop. The callback forwards the body to parseResponse,
 * and every outcome reaches the listener tagged with userFirebaseTag.
 */
package userfirebase;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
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

import service.UserFirebaseService;

import utils.DisplayUtils;

public class UserFirebaseAddRequest extends BaseRetrofitService {

  public static Integer userFirebaseTag = UserFirebaseAddRequest.class.getName().hashCode();

  /**
   * Both values are sent exactly as set; if a setter was never called, that field goes out as
   * null.
   */
  private UserDTO user;
  private String token;

  public UserFirebaseAddRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUser(UserDTO user) {
    this.user = user;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserFirebaseInfoDTO userFirebaseInfo = new UserFirebaseInfoDTO();
    userFirebaseInfo.setUser(user);
    userFirebaseInfo.setToken(token);
    Call<BaseAddResponse> call = retrofit.create(UserFirebaseService.class).add(userFirebaseInfo);
    // The call is enqueued right after the service call is built, with no progress dialog shown in
    // between.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            parseResponse(response.body());
          }

          // A transport failure shows no error dialog here; it only sends an ApiErrorException to
          // the listener, if one is set.
          @Override
          public void onFailure(Throwable t) {
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), userFirebaseTag));
            }
          }
        });
  }

  /**
   * Parse response
   *
   * @param response response
   */
  private void parseResponse(BaseAddResponse response) {
    // A null data block or a null id each throws DataMissingException. These, a null body and
    // anything thrown by handleBaseResponse all end in the catch, which shows the message in a
    // dialog and sends an ApiErrorException. On success the listener receives the Long id as the
    // result value.
    try {
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      Long id = data.getId();
      if (id == null) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(id, userFirebaseTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), userFirebaseTag));
      }
    }
  }
}
