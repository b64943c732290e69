/*
 * Fetches one page of active exams dated on the current day, asking only for their Id and Name.
 * request builds a SearchCriteriaDTO from the inherited pageNumber and recordPerPage, gets
 * ExamService from the V2 retrofit and shows a progress dialog while the call is pending.
 * handleResponse checks the data and its content list, passes the page data to requestNextPage,
 * and then delivers the list under requestTag. A missing part or a failure yields an
 * ApiErrorException result instead.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.ExamListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.ExamService;

import utils.DateUtils;
import utils.DisplayUtils;

public class ExamListTask extends BaseRetrofitService {

    public static Integer requestTag = ExamListTask.class.getName().hashCode();

    public ExamListTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        ExamService service = retrofit.create(ExamService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // pageNumber and recordPerPage are not declared here; they come from BaseRetrofitService,
        // so paging state is held by the base class.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // One Calendar instance feeds both bounds, so the from and to dates are the same formatted
        // day. A run on any day sends that day twice, a one-day range.
        Calendar calendar = Calendar.getInstance();
        searchCriteria.setExamFromDate(DateUtils.formatDate(calendar));
        searchCriteria.setExamToDate(DateUtils.formatDate(calendar));
        searchCriteria.setResponseFields("Id,Name");
        Call<ExamListResponse> call = service.examList(searchCriteria);

        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<ExamListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ExamListResponse examListResponse) {
        try {
            handleBaseResponse(examListResponse);
            ExamListResponseData data = examListResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<SurveyDTO> list = data.getContent();
            // An empty list is accepted; only a null content list is an error.
            if (list == null) {
                throw new DataMissingException(apiName, "List");
            }
            // requestNextPage gets the page data before the listener sees the list. If it throws,
            // the list is not delivered and the catch sends an error result instead.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestTag));
            }
        } catch (Exception ex) {
            // The exception message is shown in a dialog, then the listener, if set, gets an
            // ApiErrorException result.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }

}
