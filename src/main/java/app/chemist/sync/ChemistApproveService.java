/*
 * Sends an approve or disapprove flag for one chemist id to the server and reports the outcome to
 * the listener given at construction. approveChemist stores the flag in a field, builds an
 * ApproveDisapproveDTO, shows the progress dialog and enqueues the call. Its callback hides the
 * dialog, then reports a transport failure or passes the body to onApproveResponse. That method
 * checks the base response, the data object and its success flag. On success the listener receives
 * the stored flag rather than anything read from the server; on failure it gets an error dialog
 * and an ApiErrorException result.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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
 * Retrofit service for approving and disapproving chemists.
 */
public class ChemistApproveService extends BaseRetrofitService {

  public static Integer classTag = ChemistApproveService.class.getName().hashCode();
  /**
   * Holds the flag from the latest approveChemist call, since onApproveResponse reports this field
   * back. A second call made before the first reply arrives therefore changes what the first reply
   * reports.
   */
  private Boolean approved;

  public ChemistApproveService(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * Handles the approve/disapprove response.
   */
  private void onApproveResponse(BaseSuccessResponse body) {
    try {
      handleBaseResponse(body);
      BaseSuccessResponseData data = body.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      boolean success = data.getSuccess();
      // The server answering with success false is handled like missing data: it throws
      // DataMissingException with "Details", which ends in the error dialog and an error result.
      if (!success) {
        throw new DataMissingException(apiName, "Details");
      }
      // return data
      if (retrofitResponseListener != null) {
        // On success the result carries the requested flag, for example Boolean.FALSE after a
        // disapprove.
        retrofitResponseListener.onResult(new ApiResult(approved, classTag));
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
   * Approves or disapproves a chemist's approval status.
   */
  public void approveChemist(Long id, Boolean approved) {
    // Unlike the other chemist services, this method has no null guard, so a request is sent for
    // any id and flag.
    this.approved = approved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
    approveDisapproveDTO.setId(id);
    approveDisapproveDTO.setIsApproved(approved);
    ChemistApi chemistApi = retrofit.create(ChemistApi.class);
    Call<BaseSuccessResponse> call = chemistApi.approveChemist(approveDisapproveDTO);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), classTag));
        }
      }

      @Override
      public void onResponse(Response<BaseSuccessResponse> response) {
        stopProgressDialog();
        onApproveResponse(response.body());
      }
    });
  }
}
