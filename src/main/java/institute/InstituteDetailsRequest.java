/*
 * Loads one institute's details by id and reports them to the listener given at construction.
 * fetchInstituteDetails sends the call with a progress dialog shown. Both callback paths close the
 * dialog, and responses go through handleInstituteDetailsResponse, which checks the payload. The
 * listener receives an ApiResult tagged with requestId, holding either the InstituteDTO or an
 * ApiErrorException.
 */
package institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteDetailsResponseData;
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

public class InstituteDetailsRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, so listeners can tell these results from those of other requests.
   */
  public static Integer requestId = InstituteDetailsRequest.class.getName().hashCode();

  public InstituteDetailsRequest(Context context, ApiResultListener responseListener) {
    super(context, responseListener);
  }

  private void handleInstituteDetailsResponse(InstituteDetailsResponse response) {
    try {
      // Exceptions from the base check land in the catch, as do a missing data block or missing
      // details, which are named "Data" or "Details" together with apiName.
      handleBaseResponse(response);
      InstituteDetailsResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      InstituteDTO institute = data.getInstituteDTO();
      if (institute == null) {
        throw new DataMissingException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        ApiResult result = new ApiResult(institute, requestId);
        retrofitResponseListener.onResult(result);
      }
    } catch (Exception ex) {
      // Shows the message in an error dialog, then sends the error result, so each response still
      // yields one result.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(
                new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  public void fetchInstituteDetails(Long instituteId) {
    // A null id returns at once, with no call, no progress dialog and no listener callback, so a
    // caller waiting for a result gets none.
    if (instituteId == null) {
      return;
    }
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    InstituteService service = retrofit.create(InstituteService.class);
    Call<InstituteDetailsResponse> call = service.getDetails(instituteId);
    startProgressDialog();
    // The API name must be set before the callback can run, because the handler's missing-data
    // messages use it.
    setApiName(call);
    call.enqueue(
            new RetrofitCallback<InstituteDetailsResponse>(context) {
              @Override
              public void onFailure(Throwable throwable) {
                // A transport failure reports only the error result; no dialog is shown.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                  retrofitResponseListener.onResult(
                          new ApiResult(new ApiErrorException(), requestId));
                }
              }

              @Override
              public void onResponse(Response<InstituteDetailsResponse> response) {
                stopProgressDialog();
                handleInstituteDetailsResponse(response.body());
              }
            });
  }
}
