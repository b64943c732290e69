/*
 * Sends a customer return DTO to CustomerReturnService.approveReturn and reports the outcome
 * through dialogs rather than through the listener. approveReturn stores the approve flag, starts
 * the progress dialog and registers a callback. The callback stops the dialog and handles a 401
 * from response.code() by refreshing the token. Otherwise it hands a BaseApproveResponse, taken from
 * response.body() or parsed from the error body, to onApproveResponse. That method checks the data
 * and the success flag, then shows a finish-and-refresh success dialog whose wording depends on
 * the flag of the call that the reply answers.
 */
package app.customerreturn;

import android.content.Context;

import api.CustomerReturnService;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.TokenRefreshHelper;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import network.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import exception.DataMissingException;

import utils.DisplayUtils;
import utils.ListUtils;

public class CustomerReturnApprover extends BaseRetrofitService {
    public static Integer tag = CustomerReturnApprover.class.getName().hashCode();
    /**
     * Set by approveReturn; onApproveResponse picks the status word from the flag of the call
     * that its reply answers.
     */
    private Boolean approved;

    public CustomerReturnApprover(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * Approves a return request
     *
     * @param dto     return request data
     * @param approve true for approve and false for reject
     */
    public void approveReturn(CustomerReturnDTO dto, Boolean approve) {
        // A null DTO returns at once, with no request, no progress dialog and no message.
        if (dto == null) {
            return;
        }
        // The request carries only the DTO, so this flag never reaches the server; it only chooses
        // between the approved and rejected labels in the success message.
        this.approved = approve;
        Call<BaseApproveResponse> call = RetrofitProvider.getRetrofit(context).create(CustomerReturnService.class).approveReturn(dto);
        startProgressDialog();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                stopProgressDialog();
                try {
                    if (response.code() == 401) {
                        // A 401 refreshes the token through TokenRefreshHelper and shows an error
                        // alert instead, and onApproveResponse is not reached.
                        TokenRefreshHelper.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else {
                        if (!response.isSuccessful() && response.body() == null) {
                            // No parsed body: read the error body instead
                            try {
                                String body = response.errorBody().string();
                                ObjectMapper om = new ObjectMapper();
                                // Jackson maps the error body into the same BaseApproveResponse
                                // type, so a reply of this kind goes through the same checks and
                                // error dialog as a normal one.
                                BaseApproveResponse result = om.readValue(body, BaseApproveResponse.class);
                                onApproveResponse(result, approve);
                                return;
                            } catch (Exception e) {
                                // An error body that is not such a reply, such as a gateway's
                                // page, is shown as a server error.
                                e.printStackTrace();
                                showAlertDialog(R.string.dialog_title_error, R.string.common_internal_server_error);
                            }
                        } else {
                            BaseApproveResponse result = response.body();
                            onApproveResponse(result, approve);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable e) {
                stopProgressDialog();
                showAlertDialog(R.string.dialog_title_error, e.getMessage());

            }
        });

    }

    private void onApproveResponse(BaseApproveResponse response, Boolean approved) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData resData = response.getData();
            if (resData == null) {
                throw new DataMissingException("Data");
            }
            Boolean success = resData.getSuccess();
            // A false success flag becomes an exception whose message appears in the error dialog.
            // The success dialog is therefore shown only when data is present and success is true.
            if (!success) {
                throw new DataMissingException("Success:false");
            }
            String statusRejected = context.getResources().getString(R.string.common_status_rejected);
            String status = ListUtils.isTrue(approved) ? context.getResources().getString(R.string.common_status_approved) : statusRejected;
            showAlertDialogToFinishAndRefresh(R.string.dialog_title_success,
                    DisplayUtils.format(context, R.string.return_approve_success_tv, status));
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

}
