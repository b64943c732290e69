/*
 * Sends an approval update for a doctor visit using an ApproveDisapproveDTO built by the caller,
 * and echoes a decision flag back to the listener. updateApproval skips a null DTO, records the
 * flag, sends the DTO and shows the progress dialog until the callback fires.
 * handleApproveResponse accepts the body only when its success flag is true, and then reports the
 * recorded flag with loaderTag. Every other outcome gives an ApiErrorException.
 */
package app.doctorvisit;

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

import exception.DataMissingException;
import network.RetrofitProvider;
import api.DoctorVisitApi;
import utils.DisplayUtils;

public class DoctorVisitApprovalUpdater extends BaseRetrofitService {
    public static Integer loaderTag = DoctorVisitApprovalUpdater.class.getName().hashCode();

    /**
     * Holds the flag passed to the latest updateApproval call that got past the null check.
     */
    private Boolean approved;

    public DoctorVisitApprovalUpdater(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handles approve response
     *
     * @param baseApproveResponse
     */
    private void handleApproveResponse(BaseApproveResponse baseApproveResponse) {
        try {
            handleBaseResponse(baseApproveResponse);
            BaseApproveResponseData data = baseApproveResponse.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // A false success flag fails the same way as missing data, so the listener never gets
            // the flag for a rejected update.
            if (!data.getSuccess()) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(approved, loaderTag));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    /**
     * approves or disapproves a visit in server
     *
     * @param approveDisapproveDTO
     * @param isApproved
     */
    public void updateApproval(ApproveDisapproveDTO approveDisapproveDTO, Boolean isApproved) {
        // A null DTO ends the call early: approved keeps its old value and the listener gets no
        // result.
        if (approveDisapproveDTO == null) return;
        // isApproved is not written into the DTO here; it is kept only to be reported back. If the
        // DTO's own flag differs, the listener sees the argument's value.
        this.approved = isApproved;
        Call<BaseApproveResponse> call = RetrofitProvider.getRetrofit(context).create(DoctorVisitApi.class).updateApproval(approveDisapproveDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
                }
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                BaseApproveResponse approveResponse = response.body();
                handleApproveResponse(approveResponse);
            }
        });
    }

}
