/*
 * Loads the active payment methods, each with its id, name and whether it requires a bank account,
 * and hands the list to an ApiResultListener. request() builds the criteria, shows a progress
 * dialog and starts the call. The callback closes the dialog and either reports a failure or lets
 * handlePaymentMethodList check the body. The listener receives one ApiResult tagged with
 * requestId in every case.
 */
package paymentmethod;

import android.content.Context;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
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

import api.PaymentMethodApi;

import utils.DisplayUtils;

/**
 * A client for requesting the list of active payment methods
 *
 */
public class PaymentMethodListRequest extends BaseRetrofitService {

  /**
   * Derived from the class name, so the tag is shared by all instances and separates these results
   * from those of other requests.
   */
  public static Integer requestId = PaymentMethodListRequest.class.getName().hashCode();

  /**
   * Initializes the client for requesting the list of payment methods
   *
   * @param context this is the application context
   * @param listener this is the listener
   */
  public PaymentMethodListRequest(Context context, ApiResultListener listener) {
    super(context, listener);
  }

  /**
   * this method is used for handling list of payment method
   *
   * @param response this is used for holding the server response
   */
  private void handlePaymentMethodList(PaymentMethodListResponse response) {
    try {
      handleBaseResponse(response);
      PaymentMethodListResponseData data = response.getData();
      if (data == null) throw new DataMissingException(apiName, "Data");
      List<PaymentMethodDTO> methodList = data.getContent();
      // Null content is treated as missing data, but an empty list is forwarded as a valid, empty
      // result.
      if (methodList == null) throw new DataMissingException(apiName, "Details");
      // Unlike the summary requests, the listener receives the bare list of PaymentMethodDTO
      // rather than the data wrapper.
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(methodList, requestId));
    } catch (Exception ex) {
      DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
    }
  }

  /** This method is used for creating the request for getting the list of payment methods */
  @Override
  public void request() {

    Retrofit retrofit = RetrofitProvider.getRetrofit(context);

    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    // Only active methods are asked for, and no page number or page size is set, so the request
    // carries no paging.
    criteria.setActive(true);
    // Each method is asked for its id, its name and its BankAccountRequired field.
    criteria.setResponseFields("Id,Name,BankAccountRequired");

    Call<PaymentMethodListResponse> call =
        retrofit.create(PaymentMethodApi.class).getPaymentMethodList(criteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<PaymentMethodListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // A transport failure reaches the listener only as an ApiErrorException; no dialog is
            // shown and the throwable is dropped.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(
                  new ApiResult(new ApiErrorException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<PaymentMethodListResponse> callResponse) {
            stopProgressDialog();
            handlePaymentMethodList(callResponse.body());
          }
        });
  }
}
