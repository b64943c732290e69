/*
 * Sends one approve-or-disapprove request for sample stock and reports the outcome to a listener.
 * approve builds the call through RetrofitProvider and SampleStockService, starts a progress
 * dialog and registers an anonymous RetrofitCallback. Both callback paths close the dialog before
 * they do anything else. A response goes to handleApproveResponse, which reports true only when
 * the body holds data with its success flag set; otherwise it shows an error dialog and reports an
 * ApiErrorException.
 */
package sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.SampleStockService;

import utils.DisplayUtils;

public class SampleStockApprove extends BaseRetrofitService {

  /**
   * Derived from the class name, and every ApiResult this class sends carries it, so a listener
   * shared with other services can tell which one answered.
   */
  public static Integer requestCode = SampleStockApprove.class.getName().hashCode();

  public SampleStockApprove(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Everything thrown in the try ends in the catch, including the DataMissingException for missing
   * data or a false success flag, so the listener hears once whether the call succeeded or not.
   */
  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      if (!data.getSuccess()) throw new DataMissingException(apiName, "Details");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(true, requestCode));
    } catch (Exception e) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
    }
  }

  /**
   * Sends an approve or disapprove request.
   *
   * @param approve the approval details; nothing is sent when null
   */
  public void approve(ApproveDisapproveDTO approve) {
    // Returning here also skips the progress dialog and the listener, so a caller waiting on
    // onResult gets no callback at all.
    if (approve == null) {
      return;
    }
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SampleStockService api = retrofit.create(SampleStockService.class);
    Call<BaseApproveResponse> call = api.approveSampleStock(approve);
    startProgressDialog();
    // Runs before the callback is registered, and the handler's DataMissingException messages use
    // apiName.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseApproveResponse>(context) {

          @Override
          public void onFailure(Throwable t) {
            // The dialog is closed before the listener runs, so a failed call does not leave it
            // showing.
            stopProgressDialog();
            if (retrofitResponseListener != null)
              retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
          }

          @Override
          public void onResponse(Response<BaseApproveResponse> response) {
            stopProgressDialog();
            handleApproveResponse(response.body());
          }
        });
  }
}
