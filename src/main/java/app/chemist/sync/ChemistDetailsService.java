/*
 * Fetches the full record of one chemist by id and hands it to the listener given at construction.
 * fetchDetails shows the progress dialog and enqueues the ChemistApi call. Its callback hides the
 * dialog, then reports a transport failure or passes the body to onDetailsResponse. That method
 * checks the base response, then requires a data object holding a ChemistDTO. It returns that DTO
 * on success, or shows an error dialog and returns an ApiErrorException result.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistDetailsResponseData;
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
 * Retrofit service for fetching chemist details.
 */
public class ChemistDetailsService extends BaseRetrofitService {

  /**
   * Hash of the class name; every ApiResult this service sends carries it as its tag.
   */
  public static Integer classTag = ChemistDetailsService.class.getName().hashCode();

  public ChemistDetailsService(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * Handles the details response.
   */
  private void onDetailsResponse(ChemistDetailsResponse body) {
    try {
      handleBaseResponse(body);
      ChemistDetailsResponseData data = body.getData();
      // A missing data object or a missing chemist both throw DataMissingException, which the
      // catch turns into an error dialog and an error result. If handleBaseResponse returns, a
      // null body fails at body.getData().
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      ChemistDTO chemistDTO = data.getChemist();
      if (chemistDTO == null) {
        throw new DataMissingException(apiName, "Details");
      }
      // return data
      if (retrofitResponseListener != null) {
        // The listener receives the ChemistDTO unwrapped from the response data.
        retrofitResponseListener.onResult(new ApiResult(chemistDTO, classTag));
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
   * Fetches detailed information about a specific chemist.
   */
  public void fetchDetails(Long id) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null id returns quietly, with no dialog, no request and no callback.
    if (id == null) {
      return;
    }
    ChemistApi chemistApi = retrofit.create(ChemistApi.class);
    Call<ChemistDetailsResponse> call = chemistApi.fetchDetails(id);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<ChemistDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), classTag));
        }
      }

      @Override
      public void onResponse(Response<ChemistDetailsResponse> response) {
        stopProgressDialog();
        onDetailsResponse(response.body());
      }
    });
  }
}
