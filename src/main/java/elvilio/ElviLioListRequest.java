/*
 * Loads one page of active survey respondent records, newest first, filtered by the chemist,
 * doctor, employee, site, date and approval settings the caller sets beforehand. request() turns
 * those fields, the inherited paging values and the caller's user role into a SearchCriteriaDTO,
 * opens a progress dialog and registers a callback. handleListResult checks the body, calls
 * requestNextPage, and gives the listener either the bare list or a GroupedAttendanceList that
 * also carries userType and requiredType. Any failure reaches the listener as ApiErrorException
 * with requestId.
 */
package elvilio;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ElviLioListResponse;
import com.dalveno.generic.response.ElviLioListResponseData;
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
import helper.UserSession;

import service.SurveyRespondentService;

import model.GroupedAttendanceList;

import filter.SurveyFilter;

import utils.DateUtils;
import utils.DisplayUtils;

public class ElviLioListRequest extends BaseRetrofitService {

  /**
   * Hash of the fully qualified class name, the same for every instance. Results of different
   * pages therefore all carry the same tag.
   */
  public static Integer requestId = ElviLioListRequest.class.getName().hashCode();

  /**
   * Optional filters that request() copies into the criteria unchanged. Each one stays null until
   * its setter is called.
   */
  private Long chemistId;
  private Long doctorId;
  private Long employeeId;
  private Long siteId;
  /**
   * Chooses which required flag request() sets. The default 0, or any value outside 1 to 4, sets
   * none. The value is also copied into the grouped result when wrapResult is true.
   */
  private int requiredType;
  /**
   * Chooses between listing subordinates' entries and listing the session user's own entries. The
   * default 0 gives the session user's own entries. It is also copied into the grouped result.
   */
  private int userType;
  private SurveyFilter dateFilter;
  /**
   * When true, the listener gets a GroupedAttendanceList holding the items plus userType and
   * requiredType. When false, it gets the plain list.
   */
  private boolean wrapResult;

  public ElviLioListRequest(Context context, ApiResultListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Validation order is handleBaseResponse, then a non-null data block, then a non-null content
   * list. An empty list passes. The first failure jumps to the catch, so requestNextPage and the
   * listener are skipped for that page.
   */
  private void handleListResult(ElviLioListResponse response) {
    try {
      handleBaseResponse(response);
      ElviLioListResponseData data = response.getData();
      if (data == null) {
        throw new DataMissingException(apiName, "Data");
      }
      List<ElviLioDTO> respondentList = data.getContent();
      if (respondentList == null) {
        throw new DataMissingException(apiName, "Details");
      }
      // This runs before the listener sees the page, and it runs even when there is no listener.
      requestNextPage(data);

      if (retrofitResponseListener != null) {
        // For example, with wrapResult true, userType 4 and requiredType 2, the listener receives
        // one GroupedAttendanceList holding this page's items with userType 4 and requiredType 2.
        if (wrapResult) {
          GroupedAttendanceList groupedList = new GroupedAttendanceList();
          groupedList.setUserType(userType);
          groupedList.setFilterType(requiredType);
          groupedList.setItems(respondentList);
          retrofitResponseListener.onResult(new ApiResult(groupedList, requestId));
        } else {
          retrofitResponseListener.onResult(new ApiResult(respondentList, requestId));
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
   * The setters only store values. They take effect on the next request() call, so they must be
   * called before it.
   */
  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  public void setEmployeeId(Long employeeId) {
    this.employeeId = employeeId;
  }

  public void setDateFilter(SurveyFilter dateFilter) {
    this.dateFilter = dateFilter;
  }

  public void setWrapResult(boolean wrapResult) {
    this.wrapResult = wrapResult;
  }

  public void setSiteId(Long siteId) {
    this.siteId = siteId;
  }

  public void setRequiredType(int requiredType) {
    this.requiredType = requiredType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setActive(true);
    // The paging values come from inherited fields. This method does not change them itself.
    searchCriteriaDTO.setPageNumber(pageNumber);
    searchCriteriaDTO.setRecordsPerPage(recordPerPage);
    searchCriteriaDTO.setChemistId(chemistId);
    searchCriteriaDTO.setSiteId(siteId);
    searchCriteriaDTO.setDoctorId(doctorId);
    searchCriteriaDTO.setEmployeeId(employeeId);
    // The date filter is optional. Without it, no approval, date or survey type criteria are sent.
    // The survey type is optional inside it too.
    if (dateFilter != null) {
      searchCriteriaDTO.setApproveFilter(dateFilter.getApproveFilter());
      searchCriteriaDTO.setFromDate(DateUtils.formatDate(dateFilter.getFromDate()));
      searchCriteriaDTO.setToDate(DateUtils.formatDate(dateFilter.getToDate()));
      if (dateFilter.getSurveyType() != null) {
        searchCriteriaDTO.setSurveyTypeId(dateFilter.getSurveyType().getId());
      }
    }
    // user types 4 and 5 list their subordinates' entries instead of their own
    if (userType == 4 || userType == 5) {
      // For example, userType 4 or 5 sets subOrdinatesOnly and sends no userId.
      searchCriteriaDTO.setSubOrdinatesOnly(true);
    } else {
      // Any other userType, including the default 0, limits the list to the session user's id
      // taken from UserSession.
      searchCriteriaDTO.setUserId(UserSession.getUserId(context));
    }
    // 1: customer, 2: site, 3: doctor, 4: employee must be present
    if (requiredType == 1) {
      // For example, requiredType 2 sets only siteRequired. At most one of these four flags is
      // ever set.
      searchCriteriaDTO.setCustomerRequired(true);
    } else if (requiredType == 2) {
      searchCriteriaDTO.setSiteRequired(true);
    } else if (requiredType == 3) {
      searchCriteriaDTO.setDoctorRequired(true);
    } else if (requiredType == 4) {
      searchCriteriaDTO.setEmployeeRequired(true);
    }
    // Descending order returns the newest entries first, on every page.
    searchCriteriaDTO.setSortOrder("desc");
    // Nested groups in parentheses ask for the listed sub-fields of each related object, such as
    // the creator's Id, Name and Code, and each question's answers with their options.
    searchCriteriaDTO.setResponseFields(
        "Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove");
    Call<ElviLioListResponse> apiCall = retrofit
        .create(SurveyRespondentService.class).list(searchCriteriaDTO);
    // The dialog is opened before the callback is registered, and both callbacks close it first.
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(new RetrofitCallback<ElviLioListResponse>(context) {
      @Override
      public void onResponse(Response<ElviLioListResponse> response) {
        stopProgressDialog();
        handleListResult(response.body());
      }

      @Override
      public void onFailure(Throwable error) {
        // A transport failure shows no dialog and does not reach requestNextPage. The listener
        // only receives ApiErrorException.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
        }
      }
    });
  }
}
