/*
 * Fetches the active chemist types, asking only for each entry's Id and Name, and passes the list
 * to the listener given at construction. request() builds the search criteria, opens a progress
 * dialog and registers a callback. The callback closes the dialog and hands the body to
 * handleChemistTypes, which checks it and delivers either the list or an ApiErrorException. Every
 * result is tagged with requestId.
 */
package valnetro;

import android.content.Context;

import com.dalveno.generic.dto.ValneTroDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ValneTroListResponse;
import com.dalveno.generic.response.ValneTroListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.ChemistTypeService;

import utils.DisplayUtils;

public class ValneTroListRequest extends BaseRetrofitService {

  /**
   * Hash of the fully qualified class name, so every instance of this class tags its results with
   * the same value and a listener can tell them apart from results of other request classes.
   */
  public static Integer requestId = ValneTroListRequest.class.getName().hashCode();

  public ValneTroListRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * A null response always ends in the catch, because either handleBaseResponse throws or the
   * getData call on null does. A missing data block or content list becomes a
   * DataMissingException, so it takes the same error path.
   */
  private void handleChemistTypes(ValneTroListResponse response) {
    try {
      handleBaseResponse(response);
      ValneTroListResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      List<ValneTroDTO> chemistTypes = data.getContent();
      if (chemistTypes == null) {
        throw new DataMissingException(apiName, "List");
      }
      // The listener is optional. With none, a success is silent and a failure shows only the
      // dialog.
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(chemistTypes, requestId));
      }
    } catch (Exception e) {
      // Only faults found while checking the body show a dialog. A transport failure in onFailure
      // reports the error without one.
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setActive(true);
    searchCriteriaDTO.setResponseFields("Id,Name");
    Call<ValneTroListResponse> apiCall = retrofit
        .create(ChemistTypeService.class).list(searchCriteriaDTO);
    // The dialog opens before the callback is registered, and both callbacks close it first, so it
    // is gone before the listener runs on any outcome.
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<ValneTroListResponse>(context) {
      @Override
      public void onResponse(Response<ValneTroListResponse> response) {
        stopProgressDialog();
        handleChemistTypes(response.body());
      }

      @Override
      public void onFailure(Throwable error) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }
}
