/*
 * Records an approve or reject decision for one visit through VisitService.approveVisit and tells
 * the ApiResultListener which decision succeeded. approveVisit stores the decision in isApproved,
 * wraps the id and decision in an ApproveDisapproveDTO and registers a RetrofitCallback. On reply,
 * handleApproveResponse checks the returned success flag and echoes the stored decision. Network
 * failures and failed checks both reach the listener as an ApiErrorException result under
 * requestCode.
 */
package app.visit;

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

import service.VisitService;

import utils.DisplayUtils;

public class ApproveVisit extends BaseRetrofitService {

    /**
     * Shared between approveVisit and the response handler, which reports whatever value the most
     * recent approveVisit call stored. This keeps the decision available until the asynchronous
     * reply arrives.
     */
    private Boolean isApproved;
    public static Integer requestCode = ApproveVisit.class.getName().hashCode();

    public ApproveVisit(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) {
                throw new DataMissingException(this.apiName, "Data");
            }
            Boolean success = responseData.getSuccess();
            // A false flag is treated like missing data. A null flag unboxes into a
            // NullPointerException, which the catch below handles the same way, with an alert and
            // an error result.
            if (!success) {
                throw new DataMissingException(this.apiName, "Details");
            }
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(isApproved, requestCode));
            }
        } catch (Exception ex) {
            // display error
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void approveVisit(Long id, Boolean isApproved) {
        // Set before the request starts, because the callback has no other access to the decision
        // being made.
        this.isApproved = isApproved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = retrofit.create(VisitService.class).approveVisit(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
