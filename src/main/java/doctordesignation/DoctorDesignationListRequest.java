/*
 * Fetches the active doctor designations (Id and Name) and passes the list to the listener given
 * at construction, tagged with TASK. A bad reply shows its message in an error dialog; it and a
 * failed call reach the listener as an ApiErrorException. Paged: each page is delivered after the
 * next one has been asked for, and isDownloadCompleted() becomes true with the last page.
 */
package doctordesignation;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDesignationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorDesignationListResponse;
import com.dalveno.generic.response.DoctorDesignationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import api.DoctorDesignationApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

public class DoctorDesignationListRequest extends BaseRetrofitService {

    public static Integer TASK = DoctorDesignationListRequest.class.getName().hashCode();

    public DoctorDesignationListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(DoctorDesignationListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorDesignationListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<DoctorDesignationDTO> list = data.getContent();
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
        Call<DoctorDesignationListResponse> call = RetrofitProvider.getRetrofit(context).create(DoctorDesignationApi.class).getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorDesignationListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), TASK));
                }
            }

            @Override
            public void onResponse(Response<DoctorDesignationListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
