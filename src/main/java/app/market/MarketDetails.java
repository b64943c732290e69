/*
 * Loads one market by id and delivers it as a MarketDTO. fetchMarket enqueues the request while a
 * progress dialog shows. The response body goes to handleDetailsResponse, which requires both the
 * data wrapper and its market to be present before passing the DTO to the listener. Every outcome,
 * success or error, reaches the listener tagged with requestCode.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketDetailsResponseData;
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

/** Market Details */
public class MarketDetails extends BaseRetrofitService {

    /** Request Code */
    public static Integer requestCode = MarketDetails.class.getName().hashCode();

    /**
     * The listener is optional; when it is null, results are dropped, but error dialogs are still
     * shown for bad replies.
     */
    public MarketDetails(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleDetailsResponse(MarketDetailsResponse resp) {
        // handleBaseResponse runs before any field is read; whatever it or the null checks below
        // throw is caught and turned into a dialog plus an ApiErrorException result.
        try {
            handleBaseResponse(resp);
            MarketDetailsResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // Data without a market is reported as missing details rather than passed on as a null
            // result.
            MarketDTO detail = data.getMarket();
            if (detail == null) {
                throw new DataMissingException(apiName, "Details");
            }
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(detail, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Requests for getting the details of a market
     *
     * @param marketId ID of the market
     */
    public void fetchMarket(Long marketId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MarketApi api = retrofit.create(MarketApi.class);
        // A null marketId is passed straight to the API; nothing here checks it.
        Call<MarketDetailsResponse> call = api.getById(marketId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<MarketDetailsResponse>(context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure before any reply reports an error result without showing a
                        // dialog, unlike a bad response body.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<MarketDetailsResponse> response) {
                        // If response.body() returns null, handleDetailsResponse fails on it and
                        // takes its error path.
                        stopProgressDialog();
                        MarketDetailsResponse resp = response.body();
                        handleDetailsResponse(resp);
                    }
                });
    }
}
