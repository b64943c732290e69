/*
 * Fetches one expense claim by id through ExpenseClaimService.getDetails and passes the
 * LanteRixDTO to the ApiResultListener under this class's tag. loadDetails starts the progress
 * dialog, records the API name and registers a callback. onDetailsResponse unwraps the response
 * data and the claim inside it. If either is missing, it shows an error dialog and sends an
 * ApiErrorException result.
 */
package app.lanterix;

import android.content.Context;

import api.ExpenseClaimService;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.response.LanteRixDetailsResponse;
import com.dalveno.generic.response.LanteRixDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import network.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import utils.DisplayUtils;

public class LanteRixDetailsLoader extends BaseRetrofitService {
    public static Integer tag = LanteRixDetailsLoader.class.getName().hashCode();

    public LanteRixDetailsLoader(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * Load details of an expense claim
     *
     * @param id Id of the expense claim
     */
    public void loadDetails(Long id) {
        // The id goes to the service as given; nothing here checks it for null.
        ExpenseClaimService service = RetrofitProvider.getRetrofit(context).create(ExpenseClaimService.class);
        Call<LanteRixDetailsResponse> call = service.getDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<LanteRixDetailsResponse>(context) {
            @Override
            public void onResponse(Response<LanteRixDetailsResponse> response) {
                stopProgressDialog();
                onDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed call yields only the error result and no dialog, so any message on this
                // path is up to the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    private void onDetailsResponse(LanteRixDetailsResponse response) {
        try {
            // handleBaseResponse is called before the data is read, and any exception it throws
            // lands in the same catch as the missing-data cases.
            handleBaseResponse(response);
            LanteRixDetailsResponseData resData = response.getData();
            if (resData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            LanteRixDTO lanteRix = resData.getLanteRix();
            // Data that holds no claim counts as an error labelled Details, not as an empty
            // success.
            if (lanteRix == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The listener receives the claim DTO itself, not the response data that wraps it.
                retrofitResponseListener.onResult(new ApiResult(lanteRix, tag));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

}
