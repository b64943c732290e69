/*
 * Sends a new market to the server and reports the id it was given. addMarket builds the call,
 * shows the progress dialog and enqueues it. The callback closes the dialog and passes the body to
 * handleAddResponse, which checks it and hands the listener either the new id or an
 * ApiErrorException. Both results are tagged with requestCode, so a shared listener can tell this
 * answer apart.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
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

import api.MarketApi;

import utils.DisplayUtils;

/** Inserts market */
public class MarketAdd extends BaseRetrofitService {
    /** Request Code */
    public static Integer requestCode = MarketAdd.class.getName().hashCode();

    /**
     * The listener may be null; every delivery below checks for that before calling it.
     */
    public MarketAdd(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleAddResponse(BaseAddResponse resp) {
        // Any throw in this block ends in the catch, which shows an error dialog with the
        // exception message and then reports failure; a null body does this too, since
        // resp.getData() throws on it at the latest.
        try {
            handleBaseResponse(resp);
            BaseAddResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // A reply with data but no id counts as missing details, so the listener never
            // receives a null id as success.
            Long id = data.getId();
            if (id == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(id, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Requests for inserting of market
     *
     * @param market market
     */
    public void addMarket(MarketDTO market) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MarketApi api = retrofit.create(MarketApi.class);
        Call<BaseAddResponse> call = api.add(market);
        startProgressDialog();
        // setApiName is called with this call before it is enqueued, and apiName is what the
        // DataMissingException instances in handleAddResponse carry.
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On a transport failure no error dialog is shown here; the listener only
                        // gets an ApiErrorException result.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        // The progress dialog is closed first in both callbacks, so it goes away
                        // whatever the outcome.
                        stopProgressDialog();
                        BaseAddResponse resp = response.body();
                        handleAddResponse(resp);
                    }
                });
    }
}
