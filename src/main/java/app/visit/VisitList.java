/*
 * Loads one page of visits matching filters set beforehand and delivers them to the
 * ApiResultListener, either as a plain list or wrapped for grouped display. Callers set user type,
 * filter type, grouping, date filter, site and chemist through the setters, then call request.
 * request builds a SearchCriteriaDTO from those fields and the inherited pageNumber and
 * recordPerPage. handleListResponse validates the reply, passes it to requestNextPage and then
 * notifies the listener, with every outcome tagged with requestCode.
 */
package app.visit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.response.VisitListResponseData;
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

import service.VisitService;

import model.GroupedAttendanceList;

import filter.DateFilter;

import utils.DateUtils;
import utils.DisplayUtils;

public class VisitList extends BaseRetrofitService {

    /**
     * Defaults to 0 until setUserType is called. Any value other than 4 or 5, 0 included, makes
     * request filter by the current session user.
     */
    private int userType;
    /**
     * Chooses at most one required-field flag in request: 1 sets customerRequired, 2 siteRequired
     * and 3 doctorRequired, while any other value, including the default 0, sets none. It is also
     * copied into the grouped result.
     */
    private int filterType;
    /**
     * When true, handleListResponse wraps the page in a GroupedAttendanceList carrying userType
     * and filterType instead of sending the bare List<VisitDTO>.
     */
    private boolean grouped;
    private DateFilter dateFilter;
    private Long siteId;
    private Long chemistId;
    public static Integer requestCode = VisitList.class.getName().hashCode();

    public VisitList(Context context, ApiResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleListResponse(VisitListResponse response) {
        try {
            handleBaseResponse(response);
            VisitListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new DataMissingException(this.apiName, "Data");
            }
            List<VisitDTO> visits = responseData.getContent();
            if (visits == null) {
                throw new DataMissingException(this.apiName, "List");
            }
            // Runs before the listener is notified and receives the whole response data. If it
            // throws, the page is never delivered and the catch reports an error instead.
            this.requestNextPage(responseData);
            if (this.retrofitResponseListener != null) {
                if (this.grouped) {
                    GroupedAttendanceList groupedAttendanceList = new GroupedAttendanceList();
                    groupedAttendanceList.setUserType(userType);
                    groupedAttendanceList.setFilterType(filterType);
                    groupedAttendanceList.setItems(visits);
                    retrofitResponseListener.onResult(new ApiResult(groupedAttendanceList, requestCode));
                } else {
                    retrofitResponseListener.onResult(new ApiResult(visits, requestCode));
                }
            }
        } catch (Exception ex) {
            // display error
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setDateFilter(DateFilter dateFilter) {
        this.dateFilter = dateFilter;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(this.pageNumber);
        dto.setRecordsPerPage(this.recordPerPage);
        dto.setChemistId(chemistId);
        dto.setSiteId(siteId);
        // Without a date filter, no approve filter and no dates are sent.
        if (dateFilter != null) {
            dto.setApproveFilter(dateFilter.getApproveFilter());
            dto.setFromDate(DateUtils.formatDate(dateFilter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(dateFilter.getToDate()));
        }
        // user types 4 and 5 list their subordinates' visits instead of their own
        if (userType == 4 || userType == 5) {
            dto.setSubOrdinatesOnly(true);
        } else {
            dto.setUserId(UserSession.getUserId(context));
        }
        // Example: filterType 2 sets siteRequired true and leaves customerRequired and
        // doctorRequired unset.
        if (this.filterType == 1) {
            dto.setCustomerRequired(true);
        } else if (this.filterType == 2) {
            dto.setSiteRequired(true);
        } else if (this.filterType == 3) {
            dto.setDoctorRequired(true);
        }
        dto.setSortOrder("desc");
        // Names the visit fields, with nested sub-fields in parentheses, that are placed into the
        // search criteria as responseFields.
        String responseFields = "Id,VisitType(Id,Name),Chemist(Id,Name),Site(Id,Name),User(Id,Name,Code),CreatedAt,CheckInTime,CheckOutTime,Duration,CheckInLatitude,CheckInLongitude,CheckOutLatitude,CheckOutLongitude,Note,FieldList(Field(Id,Name,DataType),Value),IsApproved,CanEdit,CanApprove,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)";
        dto.setResponseFields(responseFields);
        Call<VisitListResponse> call = retrofit.create(VisitService.class).getVisitList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<VisitListResponse>(context) {
            @Override
            public void onResponse(Response<VisitListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Closes the dialog and reports an error without calling requestNextPage and
                // without an alert, so the listener gets only an ApiErrorException result.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }
        });
    }

}
