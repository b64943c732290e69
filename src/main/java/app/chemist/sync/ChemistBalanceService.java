/*
 * Fetches the balance details of one chemist by id and hands them to the listener given at
 * construction. fetchBalance shows the progress dialog and enqueues the ChemistApi call. Its
 * callback hides the dialog, then reports a transport failure or passes the body to
 * onBalanceResponse. That method checks the base response, then requires a data object and its
 * ChemistBalanceDetailsDto. It returns the DTO on success, or shows an error dialog and returns an
 * ApiErrorException result.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistBalanceResponseData;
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
 * Retrofit service for fetching chemist balance details.
 */
public class ChemistBalanceService extends BaseRetrofitService {

  /**
   * Hash of the class name; every ApiResult this service sends carries it as its tag.
   */
  public static Integer classTag = ChemistBalanceService.class.getName().hashCode();

  public ChemistBalanceService(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * Handles the balance response.
   */
  private void onBalanceResponse(ChemistBalanceResponse body) {
    try {
      handleBaseResponse(body);
      ChemistBalanceResponseData data = body.getData();
      // Either a missing data object or a missing details DTO throws DataMissingException, and the
      // catch turns it into an error dialog and an error result. If handleBaseResponse returns, a
      // null body fails the same way at body.getData().
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      ChemistBalanceDetailsDto dto = data.getDto();
      if (dto == null) {
        throw new DataMissingException(apiName, "Details");
      }
      // return data
      if (retrofitResponseListener != null) {
        // The payload is the balance DTO itself, not the wrapping response.
        retrofitResponseListener.onResult(new ApiResult(dto, classTag));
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
   * Fetches the chemist's balance details from the server.
   */
  public void fetchBalance(Long id) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null id returns quietly, with no dialog, no request and no callback.
    if (id == null) {
      return;
    }
    ChemistApi chemistApi = retrofit.create(ChemistApi.class);
    Call<ChemistBalanceResponse> call = chemistApi.fetchBalance(id);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<ChemistBalanceResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), classTag));
        }
      }

      @Override
      public void onResponse(Response<ChemistBalanceResponse> response) {
        stopProgressDialog();
        onBalanceResponse(response.body());
      }
    });
  }
}
