/*
 * Loads one site by id from the site API and delivers the SiteDTO to a listener. loadSite fetches
 * the plain client, returns if the id is null, then shows the progress dialog and registers a
 * callback. onResponse closes the dialog and passes the body to handleDetailsResponse, which
 * checks it with handleBaseResponse and unwraps the site from the response data. A failed call or
 * any failed check becomes an ApiErrorException result tagged with requestCode, and failed checks
 * also show an error dialog.
 */
package site;

import android.content.Context;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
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

public class SiteDetailsLoader extends BaseRetrofitService {

    /**
     * The hash of the fully qualified class name, carried by every result from this loader.
     */
    public static Integer requestCode = SiteDetailsLoader.class.getName().hashCode();

    public SiteDetailsLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The response data is a wrapper, so the site is read with getSite. "Data" marks a missing
     * wrapper and "Details" marks a wrapper without a site.
     */
    private void handleDetailsResponse(SiteDetailsResponse response){
        try {
            handleBaseResponse(response);
            SiteDetailsResponseData data = response.getData();
            if(data == null) throw new DataMissingException(apiName, "Data");
            SiteDTO siteDTO = data.getSite();
            if(siteDTO == null) throw new DataMissingException(apiName, "Details");
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(siteDTO, requestCode));
            }
        }catch (Exception ex){
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void loadSite(Long siteId){
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The check runs after the client is fetched but before the dialog opens, so a null id
        // leaves nothing on screen and gives no result.
        if(siteId == null) return;
        Call<SiteDetailsResponse> call = retrofit
                .create(SiteApi.class)
                .getSiteDetails(siteId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<SiteDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if(retrofitResponseListener != null) retrofitResponseListener
                                .onResult(new ApiResult(new ApiErrorException(), requestCode));
                    }

                    @Override
                    public void onResponse(Response<SiteDetailsResponse> response) {
                        stopProgressDialog();
                        // The handler receives the body unchecked; a null body ends in its catch
                        // block as an error result.
                        handleDetailsResponse(response.body());
                    }
                }
        );
    }
}
