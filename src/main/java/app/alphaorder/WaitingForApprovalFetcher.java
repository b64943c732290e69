/*
 * Fetches the waiting-for-approval order list page by page from the microservice API and hands it
 * to the listener. The caller fills a WaitingForApprovalListRequestDTO and optionally calls
 * setFetchAll. fetchList then stamps the inherited page settings onto that DTO and queues the
 * call. handleResponse checks the body and delivers either the whole data object or just the
 * content list, the latter after passing the data to requestNextPage. Failures become an
 * ApiErrorException tagged with requestId.
 */
package app.alphaorder;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListDTO;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.WaitingForApprovalListResponse;
import com.dalveno.generic.response.WaitingForApprovalListResponseData;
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
import api.AlphaOrderApi;
import utils.DisplayUtils;

public class WaitingForApprovalFetcher extends BaseRetrofitService {
    public static Integer requestId = WaitingForApprovalFetcher.class.getName().hashCode();

    /**
     * When true, handleResponse passes the whole response data and skips requestNextPage. The
     * default false delivers only the content list.
     */
    private boolean fetchAll;

    public WaitingForApprovalFetcher(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A null body, a failed base check, or a missing data or content part all end in the catch
     * block. That block shows an error dialog and reports ApiErrorException.
     */
    private void handleResponse(WaitingForApprovalListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            WaitingForApprovalListResponseData data = response.getData();
            if (data == null)
                throw new DataMissingException(apiName, "Data");
            List<WaitingForApprovalListDTO> content = data.getContent();
            if (content == null)
                throw new DataMissingException(apiName, "Details");
            if (fetchAll) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(data, requestId));
                }
            } else {
                // Runs before the listener is notified, so requestNextPage sees this page's data
                // first.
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

    /**
     * requestDTO must not be null. Its page number and page size are overwritten from the
     * inherited paging state on every call.
     */
    public void fetchList(WaitingForApprovalListRequestDTO requestDTO) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        requestDTO.setPageNumber(pageNumber);
        requestDTO.setRecordsPerPage(recordPerPage);
        Call<WaitingForApprovalListResponse> call = retrofit.create(AlphaOrderApi.class).getWaitingForApprovalList(requestDTO);
        // Opened before the call is queued and closed first in both callback paths.
        startProgressDialog();
        setApiName(call);
        RetrofitCallback<WaitingForApprovalListResponse> callback = new RetrofitCallback<WaitingForApprovalListResponse>(context) {
            @Override
            public void onResponse(Response<WaitingForApprovalListResponse> apiResponse) {
                stopProgressDialog();
                handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure skips handleResponse, so no error dialog is shown; only the
                // listener learns of it.
                stopProgressDialog();
                // send info about failure
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        };
        call.enqueue(callback);
    }

    /**
     * Read only when a response arrives, so a change made after fetchList but before the reply
     * still affects that reply.
     */
    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }
}
