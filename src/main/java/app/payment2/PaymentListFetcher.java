/*
 * Fetches the payment list page by page and hands each page to the listener as it arrives. The
 * setters store the chemist id, filter and user role that request reads every time it builds a
 * SearchCriteriaDTO, so they must be set before the first request. Each reply is checked for data,
 * content and stat; if it is not marked last, the next page is requested before the current page
 * is passed on, so the listener receives one result per page until the server reports the last
 * one. Any failure ends the chain with an ApiResult holding an ApiErrorException.
 */
package app.payment2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentListResponse;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import api.PaymentApi;

import filter.PaymentFilter;

import utils.DateUtils;
import utils.DisplayUtils;
import utils.ListUtils;

public class PaymentListFetcher extends BaseRetrofitService {

    public static Integer requestTag = PaymentListFetcher.class.getName().hashCode();

    /**
     * May stay null; it is sent as-is in every page request.
     */
    private Long chemistId;
    private PaymentFilter filter;
    /**
     * Defaults to 0 when setUserRole is never called, which takes the branch that sends the
     * current user's id.
     */
    private int userRole;

    public PaymentListFetcher(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(PaymentFilter filter) {
        this.filter = filter;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /**
     * Reads the inherited pageNumber and recordPerPage on each call, so the page it asks for is
     * whatever the base state holds at that moment.
     */
    @Override
    public void request() {
        PaymentApi api = RetrofitProvider.getRetrofit(context).create(PaymentApi.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        dto.setChemistId(chemistId);
        // Without a filter, no approval or date limits are sent.
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            dto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        // roles 4 and 5 list their subordinates' payments instead of their own
        if (userRole == 4 ||
                userRole == 5) {
            dto.setSubOrdinatesOnly(true);
        } else {
            dto.setUserId(UserSession.getUserId(context));
        }
        // The field list below is sent as-is; the handler itself checks only content, stat and
        // last.
        dto.setSortOrder("desc");
        dto.setResponseFields("Id,Chemist(Id,Name),CreatedBy(Id,Name,Code),User(Id,Name,Code)," +
                "CollectionTime,Amount,IsApproved,ApprovalList(Id)");
        // call
        Call<PaymentListResponse> call = api.getPaymentList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PaymentListResponse>(context) {
            @Override
            public void onResponse(Response<PaymentListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(),
                            requestTag));
            }
        });
    }

    private void handleListResponse(PaymentListResponse body) {
        try {
            handleBaseResponse(body);
            // data
            PaymentListResponseData data = body.getData();
            // Three separate checks, so the error names which part is missing: "Data", "Details"
            // or "Stat".
            if (data == null) throw new DataMissingException(apiName, "Data");
            // details
            if (data.getContent() == null) throw new DataMissingException(apiName, "Details");
            // stat
            if (data.getStat() == null) throw new DataMissingException(apiName, "Stat");
            // fetch the next page unless this one is the last
            fetchNextIfNotLast(data);
            // handover to the listener
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(data, requestTag));
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestTag));
        }
    }

    /**
     * Calls goToNextPage before request so the new SearchCriteriaDTO picks up the advanced
     * pageNumber rather than repeating the current page.
     */
    private void fetchNextIfNotLast(PaymentListResponseData data) {
        Boolean last = data.getLast();
        // A true last flag stops the chain; how a null flag is treated is decided by
        // ListUtils.isFalse.
        if (ListUtils.isFalse(last)) {
            goToNextPage();
            // Each page triggers the next, so one outside call to request walks through all pages
            // in turn; a failure on any page stops further requests, since the error paths never
            // call request again.
            request();
        }
    }

}
