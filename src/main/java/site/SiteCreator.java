/*
 * Sends a new site to the site API and reports the id the server assigns. createSite ignores a
 * null site; otherwise it shows the progress dialog and registers a callback. onResponse closes
 * the dialog, and handleAddResponse checks the body with handleBaseResponse, requires both the
 * data and its id, and delivers the id as a Long tagged with requestCode. A failed call, or any
 * failed check, reaches the listener as an ApiErrorException result, and failed checks also show
 * an error dialog.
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

public class SiteCreator extends BaseRetrofitService {

    /**
     * The hash of the fully qualified class name, attached to every result from this creator.
     */
    public static Integer requestCode = SiteCreator.class.getName().hashCode();

    public SiteCreator(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The two DataMissingException labels tell a missing data object ("Data") apart from data
     * without an id ("Details"). Both end in the same error dialog and error result.
     */
    private void handleAddResponse(BaseAddResponse response){
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new DataMissingException(apiName, "Data");
            Long siteId = data.getId();
            if(siteId == null) throw new DataMissingException(apiName, "Details");
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(siteId, requestCode));
            }
        }catch (Exception ex){
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void createSite(SiteDTO siteDTO){
        // This check comes before the client is fetched, so a null site does nothing and produces
        // no result.
        if(siteDTO == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit
                .create(SiteApi.class)
                .addSite(siteDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if(retrofitResponseListener != null) retrofitResponseListener
                                .onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        handleAddResponse(response.body());
                    }
                }
        );
    }
}
