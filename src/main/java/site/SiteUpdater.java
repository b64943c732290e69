/*
 * Sends changes to an existing site through the site API and reports the id returned in the
 * response. updateSite shows the progress dialog and registers a callback. onResponse closes the
 * dialog and passes the body to handleUpdateResponse, which reads the same BaseAddResponse shape
 * as site creation and requires both the data and its id. A failed call or any failed check
 * reaches the listener as an ApiErrorException result tagged with requestCode, and failed checks
 * also show an error dialog.
 */
package site;

import android.content.Context;

import com.dalveno.generic.dto.SiteDTO;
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

import exception.DataMissingException;

import network.RetrofitProvider;

import api.SiteApi;

import utils.DisplayUtils;

public class SiteUpdater extends BaseRetrofitService {

    /**
     * The hash of the fully qualified class name, carried by every result so a shared listener can
     * tell updates from creations.
     */
    public static Integer requestCode = SiteUpdater.class.getName().hashCode();

    public SiteUpdater(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The update answer uses the add-response type, so the same two checks apply. A missing data
     * object gives "Data", and data without an id gives "Details"; either ends as an error dialog
     * plus error result.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            Long siteId = data.getId();
            if (siteId == null) throw new DataMissingException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(siteId, requestCode));
            }

        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void updateSite(SiteDTO siteDTO) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit
                .create(SiteApi.class)
                .updateSite(siteDTO);
        // Started after the call is built and closed first thing in both callback branches.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) retrofitResponseListener
                                .onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        handleUpdateResponse(response.body());
                    }
                }
        );
    }
}
