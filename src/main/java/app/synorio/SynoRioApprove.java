/*
 * Sends an approve or reject decision for one SynoRio and reports which decision was applied.
 * approve stores the flag in isApproved, builds an ApproveDisapproveDTO and enqueues the call.
 * handleApproveResponse then requires a data part whose success flag is true, and echoes the
 * stored flag to the listener. Any other outcome gives an error dialog and an ApiErrorException
 * result, all tagged with requestCode.
 */
package app.synorio;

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

import api.SeenRxApi;

import utils.DisplayUtils;

/** Approve/Reject SynoRio */
public class SynoRioApprove extends BaseRetrofitService {
    /** request code */
    public static Integer requestCode = SynoRioApprove.class.getName().hashCode();

    /** approval status */
    private Boolean isApproved;

    /**
     * isApproved stays null until approve is called.
     */
    public SynoRioApprove(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleApproveResponse(BaseApproveResponse resp) {
        // The base response is checked first, then the data part, then the success flag; the first
        // failure throws into the catch.
        try {
            handleBaseResponse(resp);
            BaseApproveResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // A false success is reported through DataMissingException, like missing data. A null
            // success also ends in the catch, because unboxing it for the negation throws.
            Boolean success = data.getSuccess();
            if (!success) {
                throw new DataMissingException(apiName, "Details");
            }
            if(retrofitResponseListener != null) {
                // The result is the flag stored when the request was made, not a value read from
                // the response. A second approve call before this answer arrives would replace it.
                retrofitResponseListener.onResult(new ApiResult(isApproved, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Requests for approving or rejecting a SynoRio
     * @param synoRioId SynoRioId
     * @param approved flag
     */
    public void approve(Long synoRioId, Boolean approved) {
        // The same flag is kept for the response handler and sent to the server in the DTO.
        isApproved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SeenRxApi api = retrofit.create(SeenRxApi.class);
        ApproveDisapproveDTO approveDTO = new ApproveDisapproveDTO();
        approveDTO.setId(synoRioId);
        approveDTO.setIsApproved(approved);
        Call<BaseApproveResponse> call = api.approve(approveDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // On transport failure the listener gets an error result, and isApproved
                        // is not reported.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseApproveResponse> response) {
                        // The dialog is closed before the body is checked, so it closes on every
                        // branch of handleApproveResponse.
                        stopProgressDialog();
                        handleApproveResponse(response.body());
                    }
                });
    }
}
