/*
 * Fetches one page of active products from ProductService, asking only for the listed response
 * fields. It hands the whole response data object, not just the list, to the listener. request()
 * uses the inherited pageNumber and recordPerPage, enqueues the call and passes the body to
 * handleResponse. A valid page always goes through the inherited handleDownloadedUntilNow, and no
 * next page is requested from here.
 */
package product.fetch;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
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

import service.ProductService;

import utils.DisplayUtils;

/**
 * Request for fetching products
 */
public class ProductListRequest extends BaseRetrofitService {
    /**
     * Hashed from the class name; it tags both success and failure results.
     */
    public static Integer requestId = ProductListRequest.class.getName().hashCode();

    public ProductListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(ProductListResponse response) {
        try {
            // A null body throws here or at getData and ends in the catch, with an error dialog
            // and an ApiErrorException result.
            handleBaseResponse(response);
            ProductListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (data.getContent() == null) {
                throw new DataMissingException(apiName, "List");
            }
            handleDownloadedUntilNow(data);
            if (retrofitResponseListener != null) {
                // Listeners receive ProductListResponseData on success, so they must treat the
                // result as that type rather than as a list.
                retrofitResponseListener.onResult(new ApiResult(data, requestId));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // Page size comes from the inherited recordPerPage, not from a fixed value here.
        criteria.setRecordsPerPage(recordPerPage);
        // Names in parentheses select sub-fields of related objects, such as Id and Name of
        // ProductBrand. A field absent from this list is not requested, so any new product
        // attribute must be added here too.
        criteria.setResponseFields("Id,Name,Code,TradePrice,Mrp,Vat,ProductBrand(Id,Name),Commercial,Sample,Gift,Journal,Description,UnitOfMeasurement,ProductImageList(Id,Image),Strength,Presentation,PPM,AvailableForOrder");

        ProductService service = retrofit.create(ProductService.class);
        Call<ProductListResponse> call = service.getProductList(criteria);

        startProgressDialog();
        setApiName(call);

        call.enqueue(new RetrofitCallback<ProductListResponse>(context) {
            @Override
            public void onResponse(Response<ProductListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures report ApiErrorException without showing a dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });

    }
}
