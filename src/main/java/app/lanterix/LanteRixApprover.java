/*
 * Sends an approve or reject decision for one expense claim and reports it to the
 * ApiResultListener. approve stores the flag, wraps the id and the flag in an
 * ApproveDisapproveDTO, posts it through ExpenseClaimService.approve and registers a
 * RetrofitCallback. onApproveResponse then checks the data and the success flag. On success it
 * echoes the stored flag back as the result, so the listener learns which decision went through.
 */
package app.lanterix;

import android.content.Context;

import api.ExpenseClaimService;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import network.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import utils.DisplayUtils;

public class LanteRixApprover extends BaseRetrofitService {
    public static Integer tag = LanteRixApprover.class.getName().hashCode();
    /**
     * Kept between approve and its callback. Calling approve again on the same instance before the
     * reply arrives replaces the value reported for the first call.
     */
    private Boolean isApproved;

    public LanteRixApprover(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * approves an expense claim
     *
     * @param id expense claim id
     * @param isApproved True for approve and False for reject
     */
    public void approve(Long id, Boolean isApproved) {
        this.isApproved = isApproved;
        ExpenseClaimService service = RetrofitProvider.getRetrofit(context).create(ExpenseClaimService.class);
        ApproveDisapproveDTO data = new ApproveDisapproveDTO();
        data.setId(id);
        // Unlike the customer return approver, this one sends the decision itself to the server
        // inside the DTO.
        data.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = service.approve(data);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                onApproveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable e) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    private void onApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData resData = response.getData();
            if (resData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Boolean success = resData.getSuccess();
            // A false success flag raises a DataMissingException labelled Details. Its message
            // reaches the error dialog, and the listener gets an ApiErrorException.
            if (!success) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The success result carries the Boolean decision rather than the response: true
                // after an approval, false after a rejection.
                retrofitResponseListener.onResult(new ApiResult(isApproved, tag));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

}
