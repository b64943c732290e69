package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.RetrofitService;
import com.dalveno.seliconPlus.whiteHorse.R;

import df.b0_2;
import df.b_2;
import df.c0_2;

import network.RetrofitProvider;

import exceptions.DataMissingException;

import api.ChemistApi;

import utils.DisplayUtils;

/**
 * Retrofit service for fetching chemist details.
 */
public class ChemistDetailsService extends RetrofitService {

  /**
   * Tags every ApiResult from this service so a shared listener can tell which request answered.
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
      // Any exception in this block, including from handleBaseResponse, shows an error dialog and
      // reports an ApiErrorException without a message.
      handleBaseResponse(body);
      ChemistDetailsResponseData data = body.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      ChemistDTO chemistDTO = data.getChemist();
      if (chemistDTO == null) {
        throw new DataMissingException(apiName, "Details");
      }
      // return data
      if (retrofitResponseListener != null) {
        // The listener gets the ChemistDTO itself; a reply without a chemist counts as missing
        // details.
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
    c0_2 retrofit = RetrofitProvider.getRetrofit(context);
    // A null id returns before the progress dialog starts, and no result reaches the listener.
    if (id == null) {
      return;
    }
    ChemistApi chemistApi = retrofit.b(ChemistApi.class);
    b_2<ChemistDetailsResponse> call = chemistApi.fetchDetails(id);
    startProgressDialog();
    setApiName(call);
    call.f(new RetrofitCallback<ChemistDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // The progress dialog is stopped first on both callbacks so it never stays open after the
        // call ends.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), classTag));
        }
      }

      @Override
      public void onResponse(b0_2<ChemistDetailsResponse> response) {
        stopProgressDialog();
        onDetailsResponse(response.a());
      }
    });
  }
}
