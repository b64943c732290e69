/*
 * Sends a new chemist to the server through ChemistApi and reports the outcome to the listener
 * given at construction. addChemist builds the call, shows the progress dialog and enqueues it.
 * Its callback hides the dialog, then either reports a transport failure at once or passes the
 * body to onAddResponse. That method runs the inherited handleBaseResponse check, requires a data
 * object and an id, and sends the id on success; on any failure it shows an error dialog and sends
 * an ApiErrorException result.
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
 * Retrofit service for adding chemists.
 */
public class ChemistAddService extends BaseRetrofitService {

  /**
   * Hash of the class name; every ApiResult this service sends carries it as its tag.
   */
  public static Integer classTag = ChemistAddService.class.getName().hashCode();

  public ChemistAddService(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * Handles the add chemist response.
   */
  private void onAddResponse(BaseAddResponse body) {
    try {
      handleBaseResponse(body);
      BaseAddResponseData data = body.getData();
      // A missing data object or a missing id both throw DataMissingException, and the catch below
      // turns that into an error dialog plus an error result. If handleBaseResponse returns, a
      // null body fails the same way at body.getData().
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      Long id = data.getId();
      if (id == null) {
        throw new DataMissingException(apiName, "Details");
      }
      // return data
      if (retrofitResponseListener != null) {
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
   * Adds a new chemist on the server.
   */
  public void addChemist(ChemistDTO oChemistDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null DTO returns quietly: no dialog, no request and no listener callback.
    if (oChemistDTO == null) {
      return;
    }
    ChemistApi chemistApi = retrofit.create(ChemistApi.class);
    Call<BaseAddResponse> call = chemistApi.addChemist(oChemistDTO);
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
        onAddResponse(response.body());
      }
    });
  }
}
