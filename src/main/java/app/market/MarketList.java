/*
 * Downloads every active market page by page, asking for a chosen set of fields. request sends one
 * page using the inherited pageNumber and recordPerPage. handleListResponse checks the reply,
 * records progress, and, if more pages remain, advances the page and calls request again before
 * handing the current page to the listener. The listener therefore gets one result per page, each
 * tagged with requestCode, and an error on any page stops the chain.
 */
package app.market;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.MarketListResponseData;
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

import api.MarketApi;

import utils.DisplayUtils;
import utils.ListUtils;

/** Fetches the list of markets */
public class MarketList extends BaseRetrofitService {
    /** Request Code */
    public static Integer requestCode = MarketList.class.getName().hashCode();

    public MarketList(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleListResponse(MarketListResponse resp) {
        // Errors at any step, including a null body, land in the catch: an error dialog is shown
        // and the listener gets an ApiErrorException instead of the page.
        try {
            handleBaseResponse(resp);
            MarketListResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // An empty content list is accepted; only a null list is treated as missing.
            List<MarketDTO> content = data.getContent();
            if (content == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // handleDownloadedUntilNow is called with every page that passes the checks, before
            // deciding on further pages.
            handleDownloadedUntilNow(data);
            // goToNextPage must run before request, because request reads pageNumber when it
            // builds the search criteria. The next call is only enqueued here, so the current page
            // still reaches the listener below.
            if (ListUtils.isFalse(data.getLast())) {
                goToNextPage();
                request();
            }
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(content, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /** Requests for getting the list of markets */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MarketApi api = retrofit.create(MarketApi.class);
        // Each call builds fresh criteria from the current page fields, so repeated calls from
        // handleListResponse differ only in page state.
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // The field list is sent as one comma-separated string; a caller that needs another market
        // attribute must add it here.
        searchCriteria.setResponseFields(
                "Id,"
                        + "Name,"
                        + "Code,"
                        + "MarketLevel(Id,Name,Rank),"
                        + "ParentList(Id),"
                        + "EffectivePriceList(Id)");
        Call<MarketListResponse> call = api.list(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<MarketListResponse>(context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed page ends the chain with an error result, and no further pages
                        // are requested.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<MarketListResponse> response) {
                        stopProgressDialog();
                        MarketListResponse resp = response.body();
                        handleListResponse(resp);
                    }
                });
    }
}
