/*
 * Fetches one page of attendance records filtered by owner, date range, approval state, user role
 * and market, and hands the list to the listener. Callers set the filter fields through the
 * setters and then call request, which turns them into a SearchCriteriaDTO, opens a progress
 * dialog and registers a callback. handleListResponse validates the reply, calls requestNextPage
 * with its data, then delivers either the raw list or a GroupedAttendanceList stamped with the
 * filter type. An error at any step reaches the listener as an ApiErrorException under requestTag.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import data.Market;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.AttendanceApi;

import utils.DateUtils;
import utils.DisplayUtils;

import model.GroupedAttendanceList;

public class AttendanceListRequest extends BaseRetrofitService {
    public static Integer requestTag = AttendanceListRequest.class.getName().hashCode();

    /**
     * Selects whose records are fetched, as the switch in request shows; it is also copied into
     * the GroupedAttendanceList when grouped is true.
     */
    private int filterType;
    private Market market;
    private Calendar fromDate;
    private Calendar toDate;
    private String approveFilter;
    /**
     * When true, the result is wrapped in a GroupedAttendanceList so the receiver knows which
     * filter type produced the list.
     */
    private boolean grouped;
    private Long userRoleId;


    public AttendanceListRequest(Context context, ApiResultListener responseListener) {
        super(context, responseListener);
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setFilterType(int type) {
        this.filterType = type;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        timber.log.Timber.d("type: %d", filterType);
        Long userId = null;
        Long notUserId = null;
        // types 1 and 2 select the current user's records, 3 and 4 everyone else's
        switch (filterType) {
            case 1:
            case 2:
                userId = UserSession.getUserId(context);
                break;
            case 3:
            case 4:
                notUserId = UserSession.getUserId(context);
                break;
        }

        SearchCriteriaDTO filter = new SearchCriteriaDTO();
        filter.setActive(true);
        // pageNumber and recordPerPage are inherited from the base class; no setter in this class
        // sets them.
        filter.setPageNumber(pageNumber);
        filter.setRecordsPerPage(recordPerPage);
        filter.setUserId(userId);
        filter.setNotUserId(notUserId);
        // fromDate and toDate are passed to DateUtils.formatDate exactly as set, which means
        // null when the matching setter was never called.
        filter.setFromDate(DateUtils.formatDate(fromDate));
        filter.setToDate(DateUtils.formatDate(toDate));
        filter.setApproveFilter(approveFilter);
        filter.setUserRoleId(userRoleId);
        // Without a market, no market id list is set; with one, the list holds just that market's
        // id.
        if (market != null) {
            filter.setMarketIdList(Collections.singletonList(market.getId()));
        }
        filter.setSortOrder("desc");
        // Names the fields the server should fill for each record, with nested fields in
        // parentheses; a field left off this string is not requested.
        filter.setResponseFields("Id,CreatedBy(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),AttendanceTime,IsApproved,ApprovedBy(Id,Name),ApprovedAt,Shift(Id,Name),AttendanceType,Latitude,Longitude,Note,SelfieImage");

        Call<AttendanceListResponse> call = retrofit.create(AttendanceApi.class).getAttendanceList(filter);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AttendanceListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
                }
            }

            @Override
            public void onResponse(Response<AttendanceListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }

    private void handleListResponse(AttendanceListResponse listResponse) {
        try {
            handleBaseResponse(listResponse);
            AttendanceListResponseData data = listResponse.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<UserAttendanceDTO> attendanceList = data.getContent();
            if (attendanceList == null) {
                throw new DataMissingException(apiName, "List");
            }
            // This runs only after both null checks pass and before the listener is told, so an
            // incomplete reply never reaches requestNextPage.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                if (grouped) {
                    GroupedAttendanceList groupedAttendanceList = new GroupedAttendanceList();
                    groupedAttendanceList.setFilterType(filterType);
                    groupedAttendanceList.setItems(attendanceList);
                    retrofitResponseListener.onResult(new ApiResult(groupedAttendanceList, requestTag));
                } else {
                    retrofitResponseListener.onResult(new ApiResult(attendanceList, requestTag));
                }
            }
        } catch (Exception e) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
            }
        }
    }
}
