/*
 * Submits a new mileage claim and reports the id the server assigns to it. addMileageClaim sends
 * the given MileageClaimDTO through MileageClaimApi while a progress dialog shows.
 * handleAddResponse then requires a data block and a non-null id and emits that Long under
 * requestCode. Any exception or transport failure yields an ApiErrorException result instead.
 */
package mileage;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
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

import q3.MileageClaimApi;

import utils.DisplayUtils;

public class MileageClaimAddRequest extends BaseRetrofitService {

    public static Integer requestCode = MileageClaimAddRequest.class.getName().hashCode();

    public MileageClaimAddRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            super.handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            Long recordId = data.getId();
            // A reply that has data but no id counts as a failure and is reported as missing
            // Details, so a success result always carries a non-null id.
            if (recordId == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(recordId, requestCode));
            }
        } catch (Exception e) {
            // A null body also ends here, failing inside the try at getData at the latest; the
            // dialog shows first, then the error result is sent.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * The DTO is passed to the API as given, with no null check or validation here.
     */
    public void addMileageClaim(MileageClaimDTO mileageClaimDTO) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MileageClaimApi api = retrofit.create(MileageClaimApi.class);
        Call<BaseAddResponse> apiCall = api.addMileageClaim(mileageClaimDTO);
        this.startProgressDialog();
        this.setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                // Dismissing first on both paths means the dialog is closed before any error
                // dialog from the handler.
                stopProgressDialog();
                handleAddResponse(response.body());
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
