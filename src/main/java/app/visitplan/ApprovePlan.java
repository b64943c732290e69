/*
 * Sends an approval decision for a visit plan to the server and reports the outcome to an
 * ApiResultListener. approvePlan records the caller's decision, builds the call from
 * DoctorVisitPlanApi, shows a progress dialog and enqueues the call. The callback hides the
 * dialog, and when a reply arrives handleApproveResponse checks its data and success flag. The
 * listener gets a result tagged with requestCode that carries either the stored decision or an
 * ApiErrorException.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.DoctorVisitPlanApi;

import network.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import utils.DisplayUtils;

/**
 * Approve a plan
 */
public class ApprovePlan extends BaseRetrofitService {

    /**
     * Hash of the fully qualified class name. It is attached to every ApiResult this class emits,
     * so a listener shared with other services can tell which request answered.
     */
    public static Integer requestCode = ApprovePlan.class.getName().hashCode();

    /**
     * Held in a field because the result is built later, in the callback. If approvePlan is called
     * again on the same instance before the first reply arrives, this value is replaced and the
     * first reply reports the new one.
     */
    private Boolean approved;

    public ApprovePlan(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approvePlan(ApprovePlanDTO dto, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseApproveResponse> call = retrofit.create(DoctorVisitPlanApi.class).approvePlan(dto);
        startProgressDialog();
        // Runs before the call is enqueued, so apiName is set before the handler puts it into its
        // DataMissingException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure shows no dialog in this override and reaches the listener
                // only as an ApiErrorException.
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

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Boolean success = data.getSuccess();
            // A false success flag is handled like missing data: the user sees the error dialog,
            // and the listener gets an ApiErrorException instead of the decision.
            if (!success) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(approved, requestCode));
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
        }
    }
}
