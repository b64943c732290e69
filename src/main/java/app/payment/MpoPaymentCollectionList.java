/*
 * Fetches a list of payment collections from the microservice instance and passes the content list
 * to an ApiResultListener. loadList passes the caller's request DTO unchanged into
 * getPaymentCollectionList, opens a progress dialog and registers a RetrofitCallback. Both
 * callbacks close the dialog first. A failure becomes an ApiErrorException, while a response is
 * checked in handleResponse and only its content list is passed on. All results carry tag.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponse;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import rest.MpoPaymentCollectionApi;

import utils.DisplayUtils;

public class MpoPaymentCollectionList extends BaseRetrofitService {
    // identifies this request's results for the listener
    public static Integer tag = MpoPaymentCollectionList.class.getName().hashCode();

    public MpoPaymentCollectionList(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * requestDto is forwarded as given, with no check here, so any filters in it are left to the
     * caller.
     */
    public void loadList(MpoWIsePaymentCollectionListRequestDTO requestDto) {
        MpoPaymentCollectionApi api = RetrofitProvider.getMicroServiceRetrofit(context).create(MpoPaymentCollectionApi.class);
        Call<MpoWisePaymentCollectionListResponse> call = api.getPaymentCollectionList(requestDto);
        startProgressDialog();
        // setApiName gets the call before the callback is registered; apiName later labels any
        // DataMissingException from handleResponse.
        setApiName(call);
        call.enqueue(new RetrofitCallback<MpoWisePaymentCollectionListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // The failing Throwable is not passed on; the listener sees only a fresh
                    // ApiErrorException with tag, and no dialog is shown.
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), MpoPaymentCollectionList.tag));
                }
            }

            @Override
            public void onResponse(Response<MpoWisePaymentCollectionListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The response wrapper is unwrapped in two levels: first data, then its content list. A null
     * at either level throws, with "Data" or "Details" as its label. A non-null but empty list
     * passes both checks and reaches the listener as a normal result.
     */
    private void handleResponse(MpoWisePaymentCollectionListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            MpoWisePaymentCollectionListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<MpoWisePaymentCollectionListDTO> list = data.getContent();
            if (list == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, tag));
            }
        } catch (Exception ex) {
            // Any exception from the try, including one from handleBaseMicroServiceResponse, shows
            // its message in an error dialog. The listener then gets an ApiErrorException under
            // the same tag, so each response gives it one result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }
}
