/*
 * Sends an edited chemist to the server through ChemistApi and reports the outcome to the listener
 * given at construction. updateChemist shows the progress dialog and enqueues the call. Its
 * callback hides the dialog, then reports a transport failure or passes the body to
 * onUpdateResponse. That method checks the base response, then requires a data object with an id.
 * It returns the id on success, or shows an error dialog and returns an ApiErrorException result.
 * The reply uses the same BaseAddResponse type as adding.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import network.RetrofitProvider;

import exception.DataMissingException;

import api.ChemistApi;

import utils.DisplayUtils;

/**
 * Retrofit service for updating chemists.
 */
public class ChemistUpdateService extends BaseRetrofitService {

  /**
   * Hash of the class name; every ApiResult this service sends carries it as its tag.
   */
  public static Integer classTag = ChemistUpdateService.class.getName().hashCode();

  public ChemistUpdateService(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * Handles the update chemist response.
   */
  private void onUpdateResponse(BaseAddResponse body) {
    try {
      handleBaseResponse(body);
      BaseAddResponseData data = body.getData();
      // A missing data object or a missing id both throw DataMissingException, which the catch
      // turns into an error dialog and an error result. If handleBaseResponse returns, a null body
      // fails at body.getData().
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      Long id = data.getId();
      if (id == null) {
        throw new DataMissingException(apiName, "Details");
      }
      // return data
      if (retrofitResponseListener != null) {
        // The result is the id the server returns for the updated chemist.
        retrofitResponseListener.onResult(new ApiResult(id, classTag));
      }
    } catch (Exception e) {
      // show message
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      // return error
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), classTag));
      }
    }
  }

  /**
   * Updates a chemist's information on the server.
   */
  public void updateChemist(ChemistDTO chemistDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null DTO returns quietly, with no dialog, no request and no callback.
    if (chemistDTO == null) {
      return;
    }
    ChemistApi chemistApi = retrofit.create(ChemistApi.class);
    Call<BaseAddResponse> call = chemistApi.updateChemist(chemistDTO);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), classTag));
        }
      }

      @Override
      public void onResponse(Response<BaseAddResponse> response) {
        stopProgressDialog();
        onUpdateResponse(response.body());
      }
    });
  }
}
