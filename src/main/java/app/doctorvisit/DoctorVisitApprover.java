/*
 * Approves or rejects one doctor visit on the server and echoes the chosen decision back to the
 * listener. approve stores the decision, wraps the visit id and flag in a new ApproveDisapproveDTO
 * and sends it. The callback stops the progress dialog and hands the body to
 * handleApproveResponse. That handler checks the server's success flag; when it holds, the handler
 * reports the stored decision tagged with loaderTag, and otherwise the listener gets an
 * ApiErrorException.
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
import retrofit2.Retrofit;

import exception.DataMissingException;
import network.RetrofitProvider;
import api.DoctorVisitApi;
import utils.DisplayUtils;

public class DoctorVisitApprover extends BaseRetrofitService {
    public static Integer loaderTag = DoctorVisitApprover.class.getName().hashCode();

    /**
     * Set by approve and read later by the response handler, so when a response arrives it holds
     * the flag from the latest approve call.
     */
    private Boolean approved;

    public DoctorVisitApprover(Context context, ApiResultListener retrofitResponseListener) {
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
            // A false success flag is reported through DataMissingException with the "Details"
            // label, and its message appears in the error dialog.
            if (!data.getSuccess()) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                // The result is the requested decision, not a value read from the response; for
                // example, a successful approve(7L, false) gives the listener Boolean false.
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
     * @param id
     * @param isApproved
     */
    public void approve(Long id, Boolean isApproved) {
        // Stored before the call is made, because the response handler reads it.
        this.approved = isApproved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
        approveDisapproveDTO.setId(id);
        approveDisapproveDTO.setIsApproved(isApproved);
        Call<BaseApproveResponse> call = retrofit.create(DoctorVisitApi.class).approveVisit(approveDisapproveDTO);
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
