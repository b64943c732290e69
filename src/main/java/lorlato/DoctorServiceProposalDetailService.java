/*
 * Loads one doctor service proposal by id and passes its detail to an ApiResultListener.
 * fetchDetails sends the id and shows a progress dialog until the callback runs. handleResponse
 * then validates the reply and extracts the proposal. Success and failure both arrive through the
 * listener with the same requestCode. A failure carries an ApiErrorException and also pops up an
 * error dialog when it comes from a bad body.
 */
package lorlato;

import android.content.Context;

import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalDetailDto;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponse;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponseContent;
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

public class DoctorServiceProposalDetailService extends BaseRetrofitService {
    /**
     * The class name's hash, tagged onto every ApiResult so a listener handling several services
     * can tell this one's results apart.
     */
    public static Integer requestCode = DoctorServiceProposalDetailService.class.getName().hashCode();

    public DoctorServiceProposalDetailService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Requires handleBaseResponse to pass and the content wrapper to be non-null. Exceptions from
     * either step are shown as an error dialog and turned into an error result.
     */
    private void handleResponse(DoctorServiceProposalDetailsResponse response) {
        try {
            handleBaseResponse(response);
            DoctorServiceProposalDetailsResponseContent data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            // Unlike the list services, the proposal itself is not null-checked. A null proposal
            // therefore reaches the listener as a successful result, and callers must handle it.
            DoctorServiceProposalDetailDto details = data.getProposal();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(details, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * The id is passed straight into api.detail with no null or range check here.
     */
    public void fetchDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        DoctorServiceProposalApi api = retrofit.create(DoctorServiceProposalApi.class);
        Call<DoctorServiceProposalDetailsResponse> call = api.detail(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorServiceProposalDetailsResponse>(context) {
            @Override
            public void onResponse(Response<DoctorServiceProposalDetailsResponse> response) {
                // Dismissing the dialog first means it is closed no matter which branch
                // handleResponse takes.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures only notify the listener with an error result; no dialog is
                // shown from this callback.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
