/*
 * Builds a paged, filtered alpha order list request, sends it asynchronously through the
 * microservice Retrofit instance and reports the outcome to an ApiResultListener. setFilter fixes
 * the criteria first. request() then copies the filter and the inherited page settings into an
 * AlphaOrderListRequest, starts the progress dialog and queues the call. The callback stops the
 * dialog and hands the body to handleResponse, which checks it and passes either the data or an
 * ApiErrorException to the listener, always tagged with requestId.
 */
package app.alphaorder;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.dto.alphaOrder.AlphaOrderListRequest;
import com.dalveno.generic.response.AlphaOrderListResponse;
import com.dalveno.generic.response.AlphaOrderListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.DataMissingException;
import network.RetrofitProvider;
import api.AlphaOrderApi;
import filter.AlphaOrderFilter;
import utils.DateUtils;
import utils.DisplayUtils;

public class AlphaOrderListFetcher extends BaseRetrofitService {
    /**
     * Tags every ApiResult from this class with a value derived from the class name, so a listener
     * shared by several services can tell which one answered.
     */
    public static Integer requestId = AlphaOrderListFetcher.class.getName().hashCode();

    private boolean fetchAll;
    private AlphaOrderFilter filter;

    public AlphaOrderListFetcher(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception here ends in the catch block, whether it comes from the base check, a missing
     * part or a null body. There an error dialog shows the message and the listener gets an
     * ApiErrorException instead of data.
     */
    private void handleResponse(AlphaOrderListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            AlphaOrderListResponseData data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            List<AlphaOrderListDto> content = data.getContent();
            if (content == null)
                throw new DataMissingException(apiName, "Details");
            // With fetchAll the whole response data object is passed on. Otherwise requestNextPage
            // sees the data first, and the listener then receives only the content list.
            if (fetchAll) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(data, requestId));
                }
            } else {
                requestNextPage(data);
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(content, requestId));
                }
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    public void setFilter(AlphaOrderFilter filter) {
        // Read only when request() runs, so it must be set before that call to take effect.
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        AlphaOrderListRequest request = new AlphaOrderListRequest();
        // With no filter only the page fields are sent. The two dates are copied whenever a filter
        // exists, while the other criteria are set only when present.
        if (filter != null) {
            request.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            request.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getApproveFilter() != null) {
                request.setApproveFilter(filter.getApproveFilter());
            }
            if (filter.getMarket() != null) {
                // The request takes a list of market ids, so the single selected market is wrapped
                // in a one-element list.
                request.setMarketFilters(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getStatusFilter() != null) {
                request.setStatusFilter(filter.getStatusFilter());
            }
            if (filter.getInvoiceType() != null) {
                request.setInvoiceTypeId(filter.getInvoiceType().getId());
            }
            if (filter.getChemistId() != null) {
                request.setChemistId(filter.getChemistId());
            }
            if (filter.getForwardedByRole() != null) {
                request.setForwardedByRoleId(filter.getForwardedByRole().getId());
            }
        }
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordPerPage);
        Call<AlphaOrderListResponse> call = retrofit.create(AlphaOrderApi.class).getAlphaOrderList(request);
        // The dialog is started before the call is queued, and both callback paths stop it first,
        // so each request opens and closes it once.
        startProgressDialog();
        setApiName(call);
        RetrofitCallback<AlphaOrderListResponse> callback = new RetrofitCallback<AlphaOrderListResponse>(context) {
            @Override
            public void onResponse(Response<AlphaOrderListResponse> apiResponse) {
                stopProgressDialog();
                handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // send info about failure
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        };
        call.enqueue(callback);
    }
}
