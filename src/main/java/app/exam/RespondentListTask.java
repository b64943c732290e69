/*
 * Fetches one page of exam respondents, newest order first, optionally limited to a date range.
 * request builds a SearchCriteriaDTO from the inherited paging fields and the optional dateRange,
 * gets ExamRespondentService from the V2 retrofit, and shows a progress dialog while the call is
 * pending. handleResponse checks the data and its content list, passes the page data to
 * requestNextPage and then delivers the list. Because its tag equals AddRespondentTask's, a
 * listener serving both must tell a list from a Long id by the payload.
 */
package app.exam;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ExamRespondentListResponse;
import com.dalveno.generic.response.ExamRespondentListResponseData;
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

import api.ExamRespondentService;

import utils.DateUtils;
import utils.DisplayUtils;

import model.DateRange;

public class RespondentListTask extends BaseRetrofitService {

    // Shares the tag of AddRespondentTask
    public static Integer requestTag = AddRespondentTask.class.getName().hashCode();
    /**
     * This stays null until setDateRange runs. A null range sends no from or to date at all.
     */
    private DateRange dateRange;

    public RespondentListTask(Context context, ApiResultListener apiResultListener) {
        super(context, apiResultListener);
    }


    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofitV2(context);
        ExamRespondentService service = retrofit.create(ExamRespondentService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // Each end goes through DateUtils.formatDate on its own; both are passed whenever a range
        // object is set.
        if (dateRange != null) {
            searchCriteria.setFromDate(DateUtils.formatDate(dateRange.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(dateRange.getToDate()));
        }
        // Only the order is given, as "desc"; no sort field is named in this criteria.
        searchCriteria.setSortOrder("desc");
        // The server is asked for respondent rows with nested creator, survey, chemist, site,
        // doctor, employee, questions with their answers and options, scores, approval list and
        // the edit and approve flags.
        searchCriteria.setResponseFields("Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,ExamScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove");
        Call<ExamRespondentListResponse> call = service.respondentList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ExamRespondentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<ExamRespondentListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });

    }

    private void handleResponse(ExamRespondentListResponse listResponse) {
        try {
            handleBaseResponse(listResponse);
            ExamRespondentListResponseData data = listResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<ElviLioDTO> list = data.getContent();
            // An empty list is accepted. A null content list is reported with the label "Details".
            if (list == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // requestNextPage receives the page data before the listener gets the list. If it
            // throws, the catch sends an error result instead of the list.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(list, requestTag));
            }
        } catch (Exception ex) {
            // The exception message is shown in a dialog and the listener, if set, receives an
            // ApiErrorException under the shared tag.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
