/*
 * Loads the expense claim list page by page through ExpenseClaimService.getList. request builds a
 * SearchCriteriaDTO from the inherited page counters, the optional filter and the stored user
 * role, then registers a callback. onListResponse checks data, content and stat, requests the next
 * page when more remain, and passes each page's data to the ApiResultListener. setFilter and
 * setUserRole belong before request, since both fields are read again for every page.
 */
package app.lanterix;

import android.content.Context;

import api.ExpenseClaimService;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LanteRixListResponse;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import network.RetrofitProvider;
import helper.UserSession;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import filter.ExpenseClaimFilter;

import java.util.Collections;

import utils.DateUtils;
import utils.DisplayUtils;
import utils.ListUtils;

public class LanteRixListLoader extends BaseRetrofitService {
    public static Integer tag = LanteRixListLoader.class.getName().hashCode();
    private ExpenseClaimFilter filter;
    /**
     * Defaults to 0, which takes the else branch in request and limits the list to the session
     * user's own claims.
     */
    private int userRole;

    public LanteRixListLoader(Context context, ApiResultListener mListener) {
        super(context, mListener);
    }

    /**
     * Sets filter information
     *
     * @param filter expense claim filter
     */
    public void setFilter(ExpenseClaimFilter filter) {
        this.filter = filter;
    }

    /**
     * Sets user role
     *
     * @param userRole user role
     */
    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * Requests server for remote request
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        // With no filter, no approval, date, market or role criteria are set; only the active
        // flag, the paging values and the user scope are sent.
        if (filter != null) {
            criteria.setApproveFilter(filter.getApproveFilter());
            // Both bounds come from the same calendar, so the query covers the range DateUtils
            // derives from that one date.
            criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(filter.getCalendar())));
            criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(filter.getCalendar())));
            if (filter.getMarket() != null) {
                // Only one market can be chosen, and its id is wrapped in a one-element list.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getUserRole() != null) {
                criteria.setUserRoleId(filter.getUserRole().getId());
            }
        }
        // Roles 4 and 5 list their subordinates' claims instead of their own
        if (userRole == 4 || userRole == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        // Sent with the criteria as the field selection for each claim in the list.
        String responseFields = "Id,ClaimDate,ExpenseType(Id,Name),User(Id,Name,Code),Expense,IsApproved,ApprovalList(Id)";
        criteria.setResponseFields(responseFields);
        Call<LanteRixListResponse> call = retrofit.create(ExpenseClaimService.class).getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<LanteRixListResponse>(context) {
            @Override
            public void onResponse(Response<LanteRixListResponse> response) {
                stopProgressDialog();
                onListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable e) {
                stopProgressDialog();
                // A failed call on any page ends paging, because only onListResponse requests the
                // next page.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
                }
            }
        });
    }

    private void onListResponse(LanteRixListResponse response) {
        try {
            handleBaseResponse(response);
            LanteRixListResponseData resData = response.getData();

            if (resData == null) {
                throw new DataMissingException(apiName, "Data");
            }
            if (resData.getContent() == null) {
                throw new DataMissingException(apiName, "List");
            }
            if (resData.getStat() == null) {
                throw new DataMissingException(apiName, "Stat");
            }

            // The next page is requested before this page goes to the listener, so results arrive
            // one page at a time, each tagged with this class's tag.
            loadNextPageIfMore(resData);

            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(resData, tag));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), tag));
            }
        }
    }

    private void loadNextPageIfMore(LanteRixListResponseData resData) {
        // Paging goes on only when ListUtils.isFalse holds for getLast. For example, page 1 with
        // last false calls goToNextPage and then request again, and a later page with last true
        // ends the chain.
        boolean hasMore = ListUtils.isFalse(resData.getLast());
        if (hasMore) {
            goToNextPage();
            request();
        }
    }

}
