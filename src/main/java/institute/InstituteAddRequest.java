/*
 * Sends a new institute to the server and reports the id it was stored under to the listener given
 * at construction. addInstitute shows a progress dialog and sends the call. Both callback paths
 * close the dialog, and responses go through handleInstituteAddResponse, which checks for the id.
 * The listener gets an ApiResult tagged with requestId, holding either the new id or an
 * ApiErrorException.
 */
package institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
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

import q3.InstituteService;

import utils.DisplayUtils;

public class InstituteAddRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, tagging results so a shared listener knows they came from this
   * request.
   */
  public static Integer requestId = InstituteAddRequest.class.getName().hashCode();

  public InstituteAddRequest(Context context, ApiResultListener responseListener) {
    super(context, responseListener);
  }

  private void handleInstituteAddResponse(BaseAddResponse response) {
    try {
      // The base check and both null checks throw into the same catch. A missing id is reported
      // under the label "Details".
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      Long id = data.getId();
      if (id == null) {
        throw new DataMissingException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        ApiResult result = new ApiResult(id, requestId);
        retrofitResponseListener.onResult(result);
      }
    } catch (Exception ex) {
      // A bad response shows an error dialog with the message, then sends the error result, so one
      // result follows each response.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(
                new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  public void addInstitute(InstituteDTO instituteDTO) {
    // A null DTO returns at once, with no call, no progress dialog and no listener callback.
    if (instituteDTO == null) {
      return;
    }
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    InstituteService service = retrofit.create(InstituteService.class);
    Call<BaseAddResponse> call = service.add(instituteDTO);
    startProgressDialog();
    // Must come before the callback can run, because the handler's missing-data messages use this
    // API name.
    setApiName(call);
    call.enqueue(
            new RetrofitCallback<BaseAddResponse>(context) {
              @Override
              public void onFailure(Throwable throwable) {
                // A transport failure reports only the error result, without a dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                  retrofitResponseListener.onResult(
                          new ApiResult(new ApiErrorException(), requestId));
                }
              }

              @Override
              public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleInstituteAddResponse(response.body());
              }
            });
  }
}
