/*
 * Fetches the active sales centers (Id and Name) and passes the list to the listener given at
 * construction, tagged with TASK. A bad reply shows its message in an error dialog; it and a
 * failed call reach the listener as an ApiErrorException. Paged: each page is delivered after the
 * next one has been asked for, and isDownloadCompleted() becomes true with the last page.
 */
package salescenter;

import android.content.Context;

import com.dalveno.generic.dto.SalesCenterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesCenterListResponse;
import com.dalveno.generic.response.SalesCenterListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import api.SalesCenterApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

public class SalesCenterListRequest extends BaseRetrofitService {

    public static Integer TASK = SalesCenterListRequest.class.getName().hashCode();

    public SalesCenterListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(SalesCenterListResponse response) {
        try {
            handleBaseResponse(response);
            SalesCenterListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<SalesCenterDTO> list = data.getContent();
            if (list == null) {
                throw new DataMissingException(apiName, "List");
            }
            // Both paging helpers see the page before the listener, so isDownloadCompleted() already
            // tells whether this was the last page when the list arrives.
            handleDownloadedUntilNow(data);
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, TASK));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
            }
        }
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        criteria.setResponseFields("Id,Name");
        Call<SalesCenterListResponse> call = RetrofitProvider.getRetrofit(context).create(SalesCenterApi.class).getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SalesCenterListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<SalesCenterListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
