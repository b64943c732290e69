/*
 * Submits a new doctor service proposal and reports the id the server assigns. createProposal
 * sends the caller's request as given, with a progress dialog shown for the duration of the call.
 * The callback closes the dialog and hands the body to handleResponse. That method turns a valid
 * reply into an ApiResult holding the new Long id, and turns any problem into an ApiErrorException
 * result, both tagged with requestCode.
 */
package lorlato;

import android.content.Context;

import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class DoctorServiceProposalCreateService extends BaseRetrofitService {
    /**
     * The class name's hash, carried on every ApiResult from this service so a shared listener can
     * route it.
     */
    public static Integer requestCode = DoctorServiceProposalCreateService.class.getName().hashCode();

    public DoctorServiceProposalCreateService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A successful create must carry both a data wrapper and a non-null id. Anything less, or an
     * error raised by handleBaseResponse, is shown as a dialog and reported as an error result.
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long id = data.getId();
            // A missing id is reported under the label "Details", so the error message says
            // Details rather than Id.
            if (id == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * The request object is passed to api.create unchanged; this method neither validates nor
     * fills in any of its fields.
     */
    public void createProposal(DoctorServiceProposalCreateRequest request) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        DoctorServiceProposalApi api = retrofit.create(DoctorServiceProposalApi.class);
        Call<BaseAddResponse> call = api.create(request);
        // The progress dialog starts and apiName is recorded before the call is sent, so both are
        // in place when the callback runs.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                // The dialog is dismissed before handling, so it closes whether handleResponse
                // succeeds or reports an error.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Network-level failures skip the error dialog and go straight to the listener as
                // an ApiErrorException result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
