/*
 * Fetches the active doctor service proposal types and reports them to an ApiResultListener.
 * request() builds an active-only search, shows a progress dialog and sends it through the
 * typeList endpoint. The callback closes the dialog and hands the body to handleResponse. That
 * method validates it and delivers the list, or else reports an ApiErrorException. Both outcomes
 * carry requestCode so the listener can match them to this service.
 */
package lorlato;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalTypeDto;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponse;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import network.RetrofitProvider;

import q3.DoctorServiceProposalApi;

import exception.DataMissingException;

import utils.DisplayUtils;

public class DoctorServiceProposalTypeListService extends BaseRetrofitService {
    /**
     * Derived from the class name's hash and stamped on each ApiResult, distinguishing this
     * service's results at a shared listener.
     */
    public static Integer requestCode = DoctorServiceProposalTypeListService.class.getName().hashCode();

    public DoctorServiceProposalTypeListService(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The base response, the data wrapper and the list are checked in that order. The first
     * failure throws, its message is shown in an error dialog, and the listener gets an error
     * result.
     */
    private void handleResponse(DoctorServiceProposalTypeListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorServiceProposalTypeListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<DoctorServiceProposalTypeDto> list = data.getList();
            // A null list is reported as missing under "List"; an empty list still reaches the
            // listener as a success.
            if (list == null) throw new DataMissingException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only the active flag is set, so inactive types are excluded and no response-field limit
        // is applied.
        criteria.setActive(true);
        DoctorServiceProposalApi api = retrofit.create(DoctorServiceProposalApi.class);
        // The same DoctorServiceProposalApi used for proposals is queried, here through its
        // typeList method with the search criteria.
        Call<DoctorServiceProposalTypeListResponse> call = api.typeList(criteria);
        startProgressDialog();
        // apiName is taken from the call before sending, so DataMissingException messages in
        // handleResponse can include it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorServiceProposalTypeListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorServiceProposalTypeListResponse> response) {
                // The dialog is dismissed first, so it closes on both the success path and the
                // error path of handleResponse.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures bypass the error dialog and only deliver an ApiErrorException
                // result to the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
