/*
 * Sends an approve or disapprove decision, with a note, for one survey respondent and reports that
 * decision once the server confirms it. approveElviLio stores the flag on the instance,
 * builds an ApproveDisapproveDTO, opens a progress dialog and registers a callback. Later,
 * handleApproveResult reads the stored flag and delivers it only when the response's success flag
 * is true. Errors at any stage reach the listener as ApiErrorException tagged with requestId.
 */
package elvilio;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

import service.SurveyRespondentService;

import utils.DisplayUtils;
import utils.ListUtils;

public class ElviLioApproveRequest extends BaseRetrofitService {
  public static Integer requestId = ElviLioApproveRequest.class.getName().hashCode();

  /**
   * Holds the decision from the latest approveElviLio call and is read only when a
   * response arrives. If a second call is made on the same instance before the first one replies,
   * both results report the second decision.
   */
  private Boolean isApproved;

  public ElviLioApproveRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * The checks run in order: handleBaseResponse, then a non-null data block, then a true success
   * flag. The first one that throws sends control to the catch, which shows an error dialog and
   * reports ApiErrorException.
   */
  private void handleApproveResult(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      Boolean success = data.getSuccess();
      // A false success is treated like missing data, so the caller gets ApiErrorException rather
      // than a false result.
      if (!success) {
        throw new DataMissingException(apiName, "Details");
      }

      if (retrofitResponseListener != null) {
        // The result is the flag the caller sent, not a value read from the server. For example, a
        // successful disapproval delivers false here.
        retrofitResponseListener.onResult(new ApiResult(isApproved, requestId));
      }
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
      }
    }
  }

  public void approveElviLio(Long elviLioId, Boolean isApproved, String approvalNote) {
    // This must be stored before the request is sent, because the handler runs later and has no
    // other access to the argument.
    this.isApproved = isApproved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO approveDTO = new ApproveDisapproveDTO();
    approveDTO.setId(elviLioId);
    approveDTO.setIsApproved(isApproved);
    approveDTO.setApprovalNote(ListUtils.cleanString(approvalNote));
    Call<BaseApproveResponse> apiCall = retrofit.create(SurveyRespondentService.class)
        .approve(approveDTO);
    // Opening the dialog here pairs with the stopProgressDialog call that starts each callback.
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
      @Override
      public void onResponse(Response<BaseApproveResponse> response) {
        stopProgressDialog();
        handleApproveResult(response.body());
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
