/*
 * Approves or rejects one mileage claim by id and reports the decision back once the server
 * confirms it. approveMileageClaim keeps the decision in a field, sends an ApproveDisapproveDTO
 * and shows a progress dialog until the reply. handleApproveResponse needs a data block with a
 * true success flag; it then emits the stored decision under requestCode. Anything else, including
 * a transport failure, yields an ApiErrorException result.
 */
package mileage;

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

import q3.MileageClaimApi;

import utils.DisplayUtils;

public class MileageClaimApproveRequest extends BaseRetrofitService {

    public static Integer requestCode = MileageClaimApproveRequest.class.getName().hashCode();

    /**
     * Holds the decision of the latest approveMileageClaim call, because the reply only carries a
     * success flag. A second call on the same instance before the first reply overwrites it.
     */
    private Boolean approved;

    public MileageClaimApproveRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            super.handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // If getSuccess returns a boxed null, unboxing throws inside the try and leads to the
            // error path; a false flag becomes a DataMissingException reporting Details.
            boolean success = data.getSuccess();
            if (!success) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The success value is the requested decision. For example,
                // approveMileageClaim(id, false) yields false when it succeeds, so false here
                // means a rejection went through, not a failure.
                retrofitResponseListener.onResult(new ApiResult<>(approved, requestCode));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
            }
        }
    }

    public void approveMileageClaim(Long id, Boolean approved) {
        // Set before the call is queued, so the handler reads the value for this request.
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MileageClaimApi api = retrofit.create(MileageClaimApi.class);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        // The same Boolean goes to the server and, through the field, back to the listener.
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> apiCall = api.approveMileageClaim(dto);
        this.startProgressDialog();
        this.setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
