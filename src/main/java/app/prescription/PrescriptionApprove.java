/*
 * Approves or rejects one prescription by id and reports the decision back once the server
 * confirms it. approvePrescription stores the decision, puts the id and the decision into an
 * ApproveDTO, shows a progress dialog and enqueues the call. handleApproveResponse then checks the
 * reply's success flag. The listener receives the stored decision on success, or an
 * ApiErrorException otherwise, tagged with requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.PrescriptionApi;

import network.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.DataMissingException;

import utils.DisplayUtils;

/**
 * Approve an RX
 */
public class PrescriptionApprove extends BaseRetrofitService {

    public static Integer requestCode = PrescriptionApprove.class.getName().hashCode();
    /**
     * Held in a field because the callback builds the result later. If this method is called again
     * before the first reply arrives, the value that the first reply reports is replaced.
     */
    private Boolean approved;

    public PrescriptionApprove(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approvePrescription(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDTO dto = new ApproveDTO();
        dto.setId(id);
        // The same Boolean is sent as IsApproved and later returned to the listener, so a
        // successful rejection reports false.
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> call = retrofit.create(PrescriptionApi.class).approvePrescription(dto);
        startProgressDialog();
        // Set before enqueue so that apiName refers to this call when the handler builds its error
        // messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog in this override and reaches the listener
                // only as an ApiErrorException.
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
