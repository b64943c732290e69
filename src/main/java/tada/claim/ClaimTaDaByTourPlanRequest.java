/*
 * Submits a TA/DA claim built from a tour plan and reports the id of the created record to the
 * listener. submitClaim enqueues the call through a RetrofitCallback, and handleResponse checks
 * the reply. It delivers a Long id on success or an ApiErrorException on any failure, always under
 * requestId.
 */
package tada.claim;

import android.content.Context;

import com.dalveno.generic.dto.ClaimTaDaByTourPlanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

import service.TaDaClaimService;

import utils.DisplayUtils;

public class ClaimTaDaByTourPlanRequest extends BaseRetrofitService {
    /**
     * Hashed from the class name; it tags both success and failure results.
     */
    public static Integer requestId = ClaimTaDaByTourPlanRequest.class.getName().hashCode();

    public ClaimTaDaByTourPlanRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void submitClaim(ClaimTaDaByTourPlanDTO tourPlan) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        TaDaClaimService service = retrofit.create(TaDaClaimService.class);
        Call<BaseAddResponse> call = service.submitClaimByTourPlan(tourPlan);

        startProgressDialog();
        // Runs before enqueue, so whatever it records from the call is in place before
        // handleResponse reads apiName for its exception messages.
        setApiName(call);

        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                // A null body is not checked here; it fails inside handleResponse and is reported
                // through its catch.
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures report an error result without showing a dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                // A missing id counts as a failed submit even when data is present.
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestId));
            }
        } catch (Exception ex) {
            // Each failure shows an error dialog and then reports ApiErrorException, so the
            // listener gets exactly one result per reply.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

}
