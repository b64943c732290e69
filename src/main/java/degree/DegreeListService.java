/*
 * Fetches one page of active academic degrees from the server and hands the list to an
 * ApiResultListener, tagged with requestCode. request() builds the search criteria from the
 * inherited paging fields, shows a progress dialog and passes the call a RetrofitCallback. Both
 * callback paths close the dialog, and a received body goes through handleResponse. There the base
 * checks run, the paging state is advanced, and the list or an ApiErrorException is delivered.
 */
package degree;

import android.content.Context;

import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DegreeListResponse;
import com.dalveno.generic.response.DegreeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.DegreeListApi;

import utils.DisplayUtils;

public class DegreeListService extends BaseRetrofitService {

    /**
     * Derived from the fully qualified class name, so a listener shared by several services can
     * tell which one a result came from.
     */
    public static Integer requestCode = DegreeListService.class.getName().hashCode();

    public DegreeListService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(DegreeListResponse response) {
        try {
            handleBaseResponse(response);
            DegreeListResponseData data = response.getData();
            // A missing data block or content list is treated like any other failure: the catch
            // below shows the message and reports an error result.
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<AcademicDegreeDTO> list = data.getContent();
            if (list == null) throw new DataMissingException(apiName, "List");
            // Both paging helpers get the raw data before the listener is told, so the inherited
            // page state has already moved on when the listener sees this page.
            handleDownloadedUntilNow(data);
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestCode));
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        // Only Id and Name are requested, so other fields of each AcademicDegreeDTO may come back
        // unset.
        dto.setResponseFields("Id,Name");
        Call<DegreeListResponse> call = retrofit.create(DegreeListApi.class).getList(dto);
        this.startProgressDialog();
        // Must run before the callback is attached, because handleResponse uses apiName when
        // building DataMissingException.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<DegreeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<DegreeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
