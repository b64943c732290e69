/*
 * Sends an approval for a doctor service proposal and reports the server's success flag.
 * approveProposal forwards the caller's request and shows a progress dialog while the call runs.
 * The callback closes the dialog and passes the body to handleResponse. That method checks the
 * base response and the data wrapper, then delivers the flag. Every failure is reported instead as
 * an ApiErrorException result carrying requestCode.
 */
package lorlato;

import android.content.Context;

import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.response.LorlaToApproveResponse;
import com.dalveno.generic.response.LorlaToApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import network.RetrofitProvider;

import q3.DoctorServiceProposalApi;

import exception.DataMissingException;

import utils.DisplayUtils;

public class DoctorServiceProposalApproveService extends BaseRetrofitService {
    /**
     * Computed once from the class name's hash and attached to each result, so the listener can
     * tell which service answered.
     */
    public static Integer requestCode = DoctorServiceProposalApproveService.class.getName().hashCode();

    public DoctorServiceProposalApproveService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Only handleBaseResponse and a non-null data wrapper are required. Any exception from either
     * is caught, shown with its message, and reported to the listener as an error result.
     */
    private void handleResponse(LorlaToApproveResponse response) {
        try {
            handleBaseResponse(response);
            LorlaToApproveResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            if (retrofitResponseListener != null) {
                // getSuccess() is forwarded as is, without a check. A false or null flag therefore
                // still arrives as a normal ApiResult, and the listener must inspect its value.
                retrofitResponseListener.onResult(new ApiResult(data.getSuccess(), requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * The request is handed to api.approve unchanged, so any validation of its fields happens
     * outside this method.
     */
    public void approveProposal(DoctorServiceProposalApproveRequest request) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        DoctorServiceProposalApi api = retrofit.create(DoctorServiceProposalApi.class);
        Call<LorlaToApproveResponse> call = api.approve(request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<LorlaToApproveResponse>(context) {
            @Override
            public void onResponse(Response<LorlaToApproveResponse> response) {
                // The dialog is closed before handleResponse so that it is dismissed on both the
                // success and the error outcomes.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed call shows no dialog from this code; the listener alone learns of it
                // through the error result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
