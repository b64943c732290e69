/*
 * Sends an order preview request to the microservice API and delivers the returned
 * AlphaOrderPreviewDto, or an ApiErrorException, to the listener. requestPreview starts the
 * progress dialog and queues the call. The callback stops the dialog and routes the body through
 * handleResponse, which checks it and notifies the listener with a result tagged by requestId.
 */
package app.alphaorder;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderPreviewDto;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.response.AlphaOrderPreviewResponse;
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
import api.AlphaOrderApi;
import utils.DisplayUtils;

public class AlphaOrderPreviewFetcher extends BaseRetrofitService {
    /**
     * Derived from the class name so a shared listener can match results to this service.
     */
    public static Integer requestId = AlphaOrderPreviewFetcher.class.getName().hashCode();

    public AlphaOrderPreviewFetcher(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A null body, a failed base check and missing data all fall into the catch block, which shows
     * an error dialog and reports ApiErrorException.
     */
    private void handleResponse(AlphaOrderPreviewResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            AlphaOrderPreviewDto data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            // The listener receives the preview DTO itself, not the response wrapper.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Request order preview
     *
     * @param request preview request
     */
    public void requestPreview(OrderPreviewRequest request) {
        // A null request returns at once: no call is made, no dialog appears and the listener is
        // never notified.
        if (request == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<AlphaOrderPreviewResponse> call = retrofit.create(AlphaOrderApi.class).getAlphaOrderPreview(request);
        startProgressDialog();
        // Called before enqueue, so whatever it records is in place before either callback runs.
        setApiName(call);
        RetrofitCallback<AlphaOrderPreviewResponse> callback = new RetrofitCallback<AlphaOrderPreviewResponse>(context) {
            @Override
            public void onResponse(Response<AlphaOrderPreviewResponse> apiResponse) {
                stopProgressDialog();
                handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure the listener gets ApiErrorException without an error
                // dialog.
                stopProgressDialog();
                // send info about failure
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        };
        call.enqueue(callback);
    }
}
