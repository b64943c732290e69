/*
 * Loads one page of user leaves, newest first: the user's own leaves or, for roles 4 and 5, their
 * subordinates' leaves. The list goes to the listener under requestCode. Callers set the optional
 * filter and the role, then call request(), which builds the search criteria from them and the
 * inherited paging fields, shows a progress dialog and attaches a RetrofitCallback. Both callback
 * paths close the dialog. handleResponse checks a received body and advances the paging state
 * before delivering the list or an ApiErrorException.
 */
package leave;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.response.UserLeaveListResponseData;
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

import api.UserLeaveApi;

import filter.UserLeaveFilter;

import utils.DateUtils;
import utils.DisplayUtils;

public class UserLeaveListService extends BaseRetrofitService {

    /**
     * Class-name hash so results from this service can be told apart in a shared listener.
     */
    public static Integer requestCode = UserLeaveListService.class.getName().hashCode();

    /**
     * Optional; when null, no approval, date or role criteria are sent.
     */
    private UserLeaveFilter filter;
    /**
     * Defaults to 0 until setRole is called, which takes the own-leaves branch in request().
     */
    private int role;

    public UserLeaveListService(Context context, ApiResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(UserLeaveListResponse response) {
        try {
            handleBaseResponse(response);
            UserLeaveListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<UserLeaveDTO> details = data.getContent();
            if (details == null) throw new DataMissingException(apiName, "Details");
            // Called before the listener is told, so the inherited paging state has already moved
            // past this page when the list arrives.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(details, requestCode));
            }
        } catch (Exception e) {
            // Any failure, including a missing data block or list, shows the exception's message
            // in a dialog before the error result is reported.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * Read only when request() runs, so set it first; a change applies to the next request.
     */
    public void setFilter(UserLeaveFilter filter) {
        this.filter = filter;
    }

    /**
     * Must be set before request(); the value is only compared against 4 and 5.
     */
    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        if (this.filter != null) {
            dto.setApproveFilter(this.filter.getApproveFilter());
            // Both dates go through DateUtils.formatDate, so the server receives them in that
            // helper's format.
            dto.setFromDate(DateUtils.formatDate(this.filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(this.filter.getToDate()));
            // The role inside the filter is itself optional; without it no user role id is sent.
            if (this.filter.getUserRole() != null) {
                dto.setUserRoleId(this.filter.getUserRole().getId());
            }
        }
        // Roles 4 and 5 list their subordinates' leaves instead of their own
        if (role == 4 || role == 5) {
            dto.setSubOrdinatesOnly(true);
        } else {
            // For every other role the request is limited to the session user's id, read at
            // request time.
            dto.setUserId(UserSession.getUserId(context));
        }
        dto.setSortOrder("desc");
        // Nested parentheses ask for fields of related objects, e.g. the user's role and its
        // market level's Id and Rank; the trailing empty string adds nothing.
        dto.setResponseFields("Id," +
                "CreatedAt," +
                "IsApproved," +
                "ApprovalList(Id)," +
                "User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank)))," +
                "LeaveType(Id,Name)," +
                "FromDate,ToDate," +
                "Note" +
                "");

        Call<UserLeaveListResponse> call = retrofit.create(UserLeaveApi.class).getList(dto);
        this.startProgressDialog();
        // Sets apiName before the callback is attached, since handleResponse uses it in its error
        // messages.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<UserLeaveListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<UserLeaveListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
