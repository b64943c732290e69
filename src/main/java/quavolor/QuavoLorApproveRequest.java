/*
 * Sends an approve or reject decision for one Rx survey and reports the decision back once the
 * server accepts it. approve() stores the decision, builds an ApproveDisapproveDTO from the id and the flag,
 * shows a progress dialog and enqueues the call. The callback stops the dialog and hands the body
 * to parseResponse. parseResponse echoes that call's decision to the listener, tagged
 * quavoLorApproveTag.
 */
package quavolor;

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

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import service.RxSurveyService;

import utils.DisplayUtils;

public class QuavoLorApproveRequest extends BaseRetrofitService {
  public static Integer quavoLorApproveTag = QuavoLorApproveRequest.class.getName().hashCode();
  /**
   * Holds the isApproved value of the latest approve() call. Each response is parsed with the value
   * of its own call, which parseResponse reports rather than anything read from the server.
   */
  private Boolean approved;

  public QuavoLorApproveRequest(Context context, ApiResultListener apiResultListener) {
    super(context, apiResultListener);
  }

  /**
   * approve
   *
   * @param id Id
   * @param isApproved IsApproved
   */
  public void approve(Long id, Boolean isApproved) {
    // Stored before the request goes out; the asynchronous callback reads the call's own value.
    this.approved = isApproved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO approve = new ApproveDisapproveDTO();
    approve.setId(id);
    approve.setIsApproved(isApproved);
    RxSurveyService service = retrofit.create(RxSurveyService.class);
    Call<BaseApproveResponse> call = service.approve(approve);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseApproveResponse>(context) {
          @Override
          public void onResponse(Response<BaseApproveResponse> response) {
            stopProgressDialog();
            parseResponse(response.body(), isApproved);
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), quavoLorApproveTag));
            }
          }
        });
  }

  /**
   * Parse response
   *
   * @param response response
   * @param approved the decision of the call that this response answers
   */
  private void parseResponse(BaseApproveResponse response, Boolean approved) {
    // Requires a data block and a true success flag. A false flag throws DataMissingException, so
    // a refused request reaches the listener as an error. A null flag fails when unboxed with
    // NullPointerException, which is also caught. On success the listener gets the call's
    // decision; for example, approve(7L, false) that succeeds delivers false.
    try {
      handleBaseResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      if (!data.getSuccess()) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(approved, quavoLorApproveTag));
      }
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), quavoLorApproveTag));
      }
    }
  }
}
