/*
 * Fetches one page of active doctors (Id and Name), the page that the inherited pageNumber and
 * recordPerPage name, and passes the whole page data (content and last) to the listener given at
 * construction, tagged with TASK. It asks for no further page: the caller moves on with
 * goToNextPage() and request(). A bad reply shows its message in an error dialog; it and a failed
 * call reach the listener as an ApiErrorException.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.DoctorApi;
import exception.DataMissingException;
import network.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import utils.DisplayUtils;

public class DoctorListRequest extends BaseRetrofitService {

    public static Integer TASK = DoctorListRequest.class.getName().hashCode();

    private final Integer task;

    public DoctorListRequest(Context context, ApiResultListener retrofitResponseListener) {
        this(context, retrofitResponseListener, TASK);
    }

    protected DoctorListRequest(Context context, ApiResultListener retrofitResponseListener, Integer task) {
        super(context, retrofitResponseListener);
        this.task = task;
    }

    /** The call that fetches the page with the given criteria. */
    protected Call<DoctorListResponse> call(DoctorApi api, SearchCriteriaDTO criteria) {
        return api.getList(criteria);
    }

    private void handleResponse(DoctorListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (data.getContent() == null) {
                throw new DataMissingException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(data, task));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), task));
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
        Call<DoctorListResponse> call = call(RetrofitProvider.getRetrofit(context).create(DoctorApi.class), criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), task));
                }
            }

            @Override
            public void onResponse(Response<DoctorListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
