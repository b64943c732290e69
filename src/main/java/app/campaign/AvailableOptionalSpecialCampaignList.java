/*
 * Fetches the optional special campaigns available for a doctor and campaign pair from the
 * microservice instance and passes them to an ApiResultListener. loadCampaigns opens a progress
 * dialog and registers a RetrofitCallback. Both callback paths close the dialog before anything
 * else. A failure reaches the listener as an ApiErrorException, while a response is unwrapped in
 * handleResponse to its content list. Every result carries tag.
 */
package app.campaign;

import android.content.Context;

import com.dalveno.generic.dto.AvailableOptionalSpecialCampaignDto;
import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponse;
import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponseData;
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

import rest.CampaignApi;

import utils.DisplayUtils;

public class AvailableOptionalSpecialCampaignList extends BaseRetrofitService {
    // identifies this request's results for the listener
    public static Integer tag = AvailableOptionalSpecialCampaignList.class.getName().hashCode();

    public AvailableOptionalSpecialCampaignList(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Both ids go to getAvailableOptionalSpecialCampaigns without a null check, and each call
     * opens its own dialog and request.
     */
    public void loadCampaigns(Long doctorId, Long campaignId) {
        CampaignApi api = RetrofitProvider.getMicroServiceRetrofit(context).create(CampaignApi.class);
        Call<AvailableOptionalSpecialCampaignResponse> call = api.getAvailableOptionalSpecialCampaigns(doctorId, campaignId);
        startProgressDialog();
        // setApiName runs before the callback is registered, so the same call sets the apiName
        // that handleResponse puts into DataMissingException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<AvailableOptionalSpecialCampaignResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // Only a new ApiErrorException and tag reach the listener; the Throwable is
                    // not shown or passed on.
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), AvailableOptionalSpecialCampaignList.tag));
                }
            }

            @Override
            public void onResponse(Response<AvailableOptionalSpecialCampaignResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * The checks run in order: handleBaseMicroServiceResponse, then data with "Data" if missing,
     * then content with "Details" if missing. An empty content list is not an error and reaches
     * the listener as a normal result.
     */
    private void handleResponse(AvailableOptionalSpecialCampaignResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            AvailableOptionalSpecialCampaignResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<AvailableOptionalSpecialCampaignDto> list = data.getContent();
            if (list == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, tag));
            }
        } catch (Exception ex) {
            // Each exception in the try leads to one error dialog showing its message. It also
            // sends one ApiErrorException under tag to the listener, if there is one, so the
            // listener never receives part of a result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

}
