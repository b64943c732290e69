/*
 * Loads the details of one payment collection by id from the microservice instance and passes them
 * to an ApiResultListener. loadDetails opens a progress dialog and registers a RetrofitCallback.
 * Both callback paths close the dialog first. A failure yields an ApiErrorException, while a
 * response is checked by handleResponse and its data object is passed on whole. Every result
 * carries tag.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.response.MpoWisePaymentCollectionDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import network.RetrofitProvider;

import rest.MpoPaymentCollectionApi;

import utils.DisplayUtils;

public class MpoPaymentCollectionDetails extends BaseRetrofitService {
    // identifies this request's results for the listener
    public static Integer tag = MpoPaymentCollectionDetails.class.getName().hashCode();

    public MpoPaymentCollectionDetails(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * The id is passed to getPaymentCollectionDetails without a check, and each call to this
     * method starts its own request and dialog.
     */
    public void loadDetails(Long id) {
        MpoPaymentCollectionApi api = RetrofitProvider.getMicroServiceRetrofit(context).create(MpoPaymentCollectionApi.class);
        Call<MpoWisePaymentCollectionDetailsResponse> call = api.getPaymentCollectionDetails(id);
        // The dialog opens before the call starts and is closed in whichever callback runs, before
        // the listener is notified.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MpoWisePaymentCollectionDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // No error dialog is shown on this path; the listener only gets an
                    // ApiErrorException with tag.
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), MpoPaymentCollectionDetails.tag));
                }
            }

            @Override
            public void onResponse(Response<MpoWisePaymentCollectionDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Only the data object is checked, with no check of its fields. Once
     * handleBaseMicroServiceResponse returns and getData() is non-null, that same object is what
     * the listener receives.
     */
    private void handleResponse(MpoWisePaymentCollectionDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) throw new DataMissingException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(response.getData(), tag));
            }
        } catch (Exception ex) {
            // An exception from either check shows its message in an error dialog, then the
            // listener gets an ApiErrorException under tag instead of data.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }
}
