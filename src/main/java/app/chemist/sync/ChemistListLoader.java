/*
 * Fetches one page of active chemists from the server and hands that page's data object to an
 * ApiResultListener. A caller may set a ChemistFilter, then calls request(). request() builds a
 * SearchCriteriaDTO from the inherited paging fields and the filter, starts the progress dialog
 * and issues the call. The callback stops the dialog and routes the body to
 * handleChemistListResponse. Every outcome reaches the listener as an ApiResult tagged with
 * loaderTag: the data on success, or an ApiErrorException on a transport failure or any problem
 * found in the body.
 */
package app.chemist.sync;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistListResponse;
import com.dalveno.generic.response.ChemistListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;

import exception.DataMissingException;
import network.RetrofitProvider;
import api.ChemistApi;
import utils.DisplayUtils;
import filter.ChemistFilter;

public class ChemistListLoader extends BaseRetrofitService {
    /**
     * Computed from the hash of the class name, so every instance shares one value and a listener
     * used by several loaders can tell this loader's results apart.
     */
    public static Integer loaderTag = ChemistListLoader.class.getName().hashCode();

    /**
     * Optional; while it is null, request() sends only the active flag, the paging values and the
     * field list.
     */
    private ChemistFilter filter;

    public ChemistListLoader(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * processes list response
     *
     * @param chemistListResponse
     */
    private void handleChemistListResponse(ChemistListResponse chemistListResponse) {
        // Any exception thrown in this block, including one from handleBaseResponse, is caught
        // below and becomes an error dialog plus an error result.
        try {
            handleBaseResponse(chemistListResponse);
            ChemistListResponseData data = chemistListResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (data.getContent() == null) {
                throw new DataMissingException(apiName, "List");
            }
            // Runs before the listener is told, and only with data whose content list has already
            // been checked for null.
            handleDownloadedUntilNow(data);
            if (retrofitResponseListener != null) {
                // The whole ChemistListResponseData is passed on, not only its content list.
                retrofitResponseListener.onResult(new ApiResult(data, loaderTag));
            }

        } catch (Exception e) {
            // The exception's message is shown to the user first; the listener then gets a bare
            // ApiErrorException that does not carry that message.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
            }
        }
    }

    public void setFilter(ChemistFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            if (this.filter.getMarket() != null) {
                // The filter holds a single market, so the id list always has exactly one entry.
                searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
            if (this.filter.getValneTro() != null) {
                searchCriteria.setValneTroId(this.filter.getValneTro().getId());
            }
        }
        // Comma-separated field names, with nested fields inside parentheses.
        searchCriteria.setResponseFields("Id,Name,Code,SecondaryCode,Address,Mobile,Phone,Email,ValneTro(Id,Name,PriceList(Id)),Latitude,Longitude,Image,ChemistMarketList(Id,Market(Id,Code,Name,ParentList(Id),EffectiveSalesCenter(Id))),ChemistProductLineList(Id,ProductLine(Id,Name)),ChemistSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),SalesCenter(Id),DistributionRoute(Id,Name),Balance,CreditLimit,ProductPriceList(Id),IsApproved,CanEdit,CanApprove");

        Call<ChemistListResponse> call = retrofit.create(ChemistApi.class).getChemistList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ChemistListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), loaderTag));
                }
            }

            @Override
            public void onResponse(Response<ChemistListResponse> response) {
                stopProgressDialog();
                ChemistListResponse chemistListResponse = response.body();
                handleChemistListResponse(chemistListResponse);
            }
        });
    }

}
