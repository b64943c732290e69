/*
 * Loads one page of mileage claims and delivers its content to an ApiResultListener. setFilter and
 * setMode configure the search, and request() then turns them into a SearchCriteriaDTO with
 * paging, an optional date range, approval filter and market, and either the session user or
 * subordinates only. The reply goes through handleMileageClaims, which checks it, calls
 * requestNextPage and emits the list. Any exception or transport failure yields an
 * ApiErrorException under requestCode.
 */
package mileage;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MileageClaimListResponse;
import com.dalveno.generic.response.MileageClaimListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import exception.DataMissingException;

import network.RetrofitProvider;
import helper.UserSession;

import q3.MileageClaimApi;

import utils.DateUtils;
import utils.DisplayUtils;

import z2.MileageClaimFilter;

public class MileageClaimListRequest extends BaseRetrofitService {

    public static Integer requestCode = MileageClaimListRequest.class.getName().hashCode();

    /**
     * Optional. When it is null, request sends no date range, approval filter or market, only the
     * active flag, paging and the user or subordinate choice.
     */
    private MileageClaimFilter filter;
    /**
     * Defaults to 0 when setMode is never called, which gives the current user's claims with a
     * whole-day range.
     */
    private int mode;

    public MileageClaimListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleMileageClaims(MileageClaimListResponse response) {
        try {
            super.handleBaseResponse(response);
            MileageClaimListResponseData data = response.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            List<MileageClaimDTO> content = data.getContent();
            if (content == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // Runs with this page's data before the listener receives the content; if it throws,
            // the content is not delivered and the error path runs instead.
            this.requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(content, requestCode));
            }
        } catch (Exception e) {
            // A null body also ends here, since it fails inside the try at getData at the latest.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
            }
        }
    }

    /**
     * request reads filter and mode when it builds the search, so both setters must be called
     * before request to take effect.
     */
    public void setFilter(MileageClaimFilter filter) {
        this.filter = filter;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // The paging values come from the base service, so paging state is kept there and not in
        // this class.
        searchCriteriaDTO.setPageNumber(this.pageNumber);
        searchCriteriaDTO.setRecordsPerPage(this.recordPerPage);
        if (this.filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
            Calendar calFrom = this.filter.getDate();
            // Both ends start from the same filter date. With mode 2 and an afternoon time, the
            // range becomes the start to the end of that day; with mode 1, the afternoon instant
            // is sent as both from and to.
            Calendar calTo = this.filter.getDate();
            // mode 1 sends the date as is; other modes cover the whole day
            if (mode != 1) {
                calFrom = DateUtils.startOfDay(calFrom);
                calTo = DateUtils.endOfDay(calTo);
            }
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(calFrom));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(calTo));
            if (this.filter.getMarket() != null) {
                // Only the one selected market is sent, wrapped in a single-element list.
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
        }
        // modes 4 and 5 list subordinates' claims, the others the current user's
        if (mode == 4 || mode == 5) {
            searchCriteriaDTO.setSubOrdinatesOnly(true);
        } else {
            // Modes 0 to 3 and any other value send the session user id and leave subOrdinatesOnly
            // unset, so the two settings are never sent together.
            searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        }
        // Names the nested fields to return, including user, market, transport and the approval
        // list with approver details.
        searchCriteriaDTO.setResponseFields("Id,User(Id,Name,Code),Market(Id,Name),ClaimDate,Mileage,"
                + "Expense,MeterReading,MeterImage,Note,Transport(Id,Name),"
                + "IsApproved,CanApprove,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)");
        MileageClaimApi api = retrofit.create(MileageClaimApi.class);
        Call<MileageClaimListResponse> apiCall = api.getMileageClaimList(searchCriteriaDTO);
        this.startProgressDialog();
        this.setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<MileageClaimListResponse>(context) {
            @Override
            public void onResponse(Response<MileageClaimListResponse> response) {
                stopProgressDialog();
                handleMileageClaims(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure emits only the error result, with no dialog shown here.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult<>(new ApiErrorException(), requestCode));
                }
            }
        });
    }
}
