/*
 * Fetches the market levels that belong to the signed-in user's organization. request looks up the
 * organization id from the session user and enqueues the list call behind a progress dialog. On
 * reply, handleListResponse checks the body and passes the List of MarketLevelDTO to the listener.
 * All results, including failures, carry requestCode.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketLevelListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.MarketApi;

import utils.DisplayUtils;

/** Fetches list of market levels */
public class MarketLevelList extends BaseRetrofitService {
    /** Request Code */
    public static Integer requestCode = MarketLevelList.class.getName().hashCode();

    /**
     * Nothing is fetched here; request must be called to start the call.
     */
    public MarketLevelList(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleListResponse(MarketLevelListResponse resp) {
        // Any exception below, whether from handleBaseResponse, a null body or a missing data
        // part, is caught and turned into an error dialog plus an ApiErrorException result.
        try {
            handleBaseResponse(resp);
            MarketLevelListResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // Only a null list is an error; an empty list is delivered as a normal result.
            List<MarketLevelDTO> list = data.getList();
            if (list == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /** Requests for getting the list of market levels */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MarketApi api = retrofit.create(MarketApi.class);
        UserDTO user = UserSession.getUser(context);
        // Both lookups fall back to null. With no session user or no organization, the call is
        // still made with a null organizationId rather than failing here.
        BaseEntityDTO organization = (user != null)?user.getOrganization():null;
        Long organizationId = (organization != null)?organization.getId():null;
        Call<MarketLevelListResponse> call = api.listByOrganization(organizationId);
        startProgressDialog();
        // apiName, which the DataMissingException messages use, is set from this call before it is
        // sent.
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<MarketLevelListResponse>(context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Closing the dialog comes first in both callbacks, so it never stays open
                        // after the call ends.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<MarketLevelListResponse> response) {
                        stopProgressDialog();
                        MarketLevelListResponse resp = response.body();
                        handleListResponse(resp);
                    }
                });
    }
}
