/*
 * Fetches a page of TA/DA claims, either the current user's own or their subordinates', shaped by
 * an optional filter and a numeric list type. Callers set the filter and list type before
 * request(), which builds the criteria from them plus the inherited paging fields. It then
 * enqueues the call and sends the body to handleResponse. A valid reply is passed to the inherited
 * requestNextPage, and then its content list goes to the listener. Failures yield an error dialog
 * and an ApiErrorException result.
 */
package tada.claim;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TaDaClaimDTO;
import com.dalveno.generic.response.TaDaClaimListResponse;
import com.dalveno.generic.response.TaDaClaimListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import service.TaDaClaimService;

import enums.AttendanceStatus;

import utils.DateUtils;
import utils.DisplayUtils;

import model.TaDaClaimFilter;

public class TaDaClaimListRequest extends BaseRetrofitService {
    public static Integer requestId = TaDaClaimListRequest.class.getName().hashCode();
    /**
     * Optional; when null, no approval, date, market or role criteria are sent.
     */
    private TaDaClaimFilter filter;
    /**
     * Defaults to 0, which selects the user's own claims with full fields. Only 1, 4 and 5 are
     * treated specially in request().
     */
    private int listType = 0;

    public TaDaClaimListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(TaDaClaimListResponse response) {
        try {
            handleBaseResponse(response);
            TaDaClaimListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<TaDaClaimDTO> content = data.getContent();
            if (content == null) {
                throw new DataMissingException(apiName, "List");
            }
            // Called on every valid page, before the listener sees the content.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(content, requestId));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Set filter criteria for TA DA Claim
     *
     * @param filter filter criteria
     */
    public void setFilter(TaDaClaimFilter filter) {
        this.filter = filter;
    }

    /**
     * Set list type
     *
     * @param listType list type
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // build search criteria
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        // filter
        if (filter != null) {
            criteria.setApproveFilter(filter.getApproveFilter());
            // Both bounds come from the same date, so the range covers exactly that one day.
            criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(filter.getDate())));
            criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(filter.getDate())));
            if (filter.getMarket() != null) {
                // Only a single market is sent, wrapped as a one-element list.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getUserRole() != null) {
                criteria.setUserRoleId(filter.getUserRole().getId());
            }
        }
        // Runs after the filter block, so list type 5 replaces any approval filter the caller set
        // with WAITING_FOR_APPROVAL.
        if (listType == 5) {
            criteria.setApproveFilter(AttendanceStatus.WAITING_FOR_APPROVAL.getName());
        }
        // sub ordinate or user
        if (listType == 4 || listType == 5) {
            // Types 4 and 5 ask for subordinates' claims and send no user id. Every other type,
            // including 0 and 1, limits results to the session user's id. For example, type 5 with
            // a dated filter sends that day's range, the waiting-for-approval filter and
            // subOrdinatesOnly true.
            criteria.setSubOrdinatesOnly(true);
        } else {
            Long appUserId = UserSession.getUserId(context);
            criteria.setUserId(appUserId);
        }
        // sort
        criteria.setSortOrder("desc");
        // Claims are requested newest first. Type 1 fetches ids only, so its results carry no
        // other claim fields. Other types request user, market, tour type, amounts and approval
        // history.
        String fields;
        if (listType == 1) {
            fields = "Id";
        } else {
            fields = "Id,User(Id,Name,Code),Market(Id,Name),TourType(Id,Name),ClaimDate,Ta,Da,Note,IsApproved,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt),CanApprove";
        }
        criteria.setResponseFields(fields);

        TaDaClaimService service = retrofit.create(TaDaClaimService.class);
        Call<TaDaClaimListResponse> call = service.getTaDaClaims(criteria);

        startProgressDialog();
        setApiName(call);

        call.enqueue(new RetrofitCallback<TaDaClaimListResponse>(context) {
            @Override
            public void onResponse(Response<TaDaClaimListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures report ApiErrorException without showing a dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });
    }
}
