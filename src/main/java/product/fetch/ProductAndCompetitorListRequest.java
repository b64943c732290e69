/*
 * Fetches active products together with competitor products from ProductService, 500 records per
 * page, optionally narrowed by a search key. request() builds the criteria from the inherited
 * pageNumber and the searchKey field, enqueues the call and passes the body to handleResponse.
 * handleResponse checks the reply and hands the page's content list to the listener, tagged with
 * requestId. Call the setters before request(), because it reads the fields when it builds the
 * criteria. When fetchAllPages is true, the inherited paging helpers run on each page before the
 * listener sees it.
 */
package product.fetch;

import android.content.Context;

import com.dalveno.generic.dto.ProductAndCompetitorProductDto;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponse;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponseData;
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

import service.ProductService;

import utils.DisplayUtils;

/**
 * Request for fetching product and competitor products
 */
public class ProductAndCompetitorListRequest extends BaseRetrofitService {
    /**
     * Tags this request's results at the listener. It is hashed from the class name, so every
     * instance shares the same value.
     */
    public static Integer requestId = ProductAndCompetitorListRequest.class.getName().hashCode();
    /**
     * Null by default, in which case the criteria carry a null search key.
     */
    private String searchKey = null;    // searchkey for filtering product and competitor products
    /**
     * True by default, so the paging helpers run unless setFetchAllPages(false) is called first.
     */
    private boolean fetchAllPages = true;

    public ProductAndCompetitorListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(ProductAndCompetitorProductListResponse response) {
        try {
            // The inherited checks run first. A null body throws here or at getData below, and
            // either way ends in the catch block, so the listener still gets one error result.
            handleBaseResponse(response);
            ProductAndCompetitorProductListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<ProductAndCompetitorProductDto> content = data.getContent();
            if (content == null) {
                throw new DataMissingException(apiName, "List");
            }
            // The paging helpers receive the data before the listener is notified. With
            // fetchAllPages false, only this page's content is delivered.
            if (fetchAllPages) {
                handleDownloadedUntilNow(data);
                requestNextPage(data);
            }
            // An empty but non-null list is still delivered as a normal result.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(content, requestId));
            }
        } catch (Exception ex) {
            // Every failure, including missing data or a missing list, shows an error dialog and
            // reports ApiErrorException under the same requestId, so listeners must check the
            // result type.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Set whether to fetch all records(not specific page) or to limit records to specific page
     *
     * @param fetchAllPages true to fetch all pages, false to limit to a page
     */
    public void setFetchAllPages(boolean fetchAllPages) {
        this.fetchAllPages = fetchAllPages;
    }

    /**
     * Set search key for filtering
     *
     * @param searchKey search key
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // Overwrites the inherited page size on every call, so any value set earlier is replaced
        // with 500.
        recordPerPage = 500;
        criteria.setRecordsPerPage(recordPerPage);
        criteria.setSearchKey(searchKey);

        ProductService service = retrofit.create(ProductService.class);
        Call<ProductAndCompetitorProductListResponse> call = service.getProductAndCompetitorList(criteria);

        startProgressDialog();
        // Runs before enqueue, so whatever it records from the call is in place before
        // handleResponse builds its DataMissingException messages from apiName.
        setApiName(call);

        call.enqueue(new RetrofitCallback<ProductAndCompetitorProductListResponse>(context) {
            @Override
            public void onResponse(Response<ProductAndCompetitorProductListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures skip the error dialog and only report ApiErrorException to
                // the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });
    }
}
