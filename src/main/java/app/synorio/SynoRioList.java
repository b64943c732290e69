/*
 * Fetches pages of active SynoRio records, sorted descending, narrowed by doctor, an optional
 * filter and the caller's role. The setters store doctorId, filter and userRole, which request
 * reads each time it builds the search criteria, so they must be set before request is called.
 * Each reply goes through handleListResponse, which checks it and calls requestNextPage. It then
 * passes the page's content to the listener, tagged with requestCode.
 */
package app.synorio;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioListResponse;
import com.dalveno.generic.response.SynoRioListResponseData;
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

import api.SeenRxApi;

import utils.DateUtils;
import utils.DisplayUtils;

import model.SeenRxFilter;

/** Fetches list of SynoRio */
public class SynoRioList extends BaseRetrofitService {
    /** request code */
    public static Integer requestCode = SynoRioList.class.getName().hashCode();

    /** user role */
    private int userRole;

    /** doctor id */
    private Long doctorId;

    /** filter */
    private SeenRxFilter filter;


    /**
     * userRole starts at 0, and doctorId and filter start at null, until their setters are called.
     */
    public SynoRioList(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handles the API response
     *
     * @param resp response from the server
     */
    private void handleListResponse(SynoRioListResponse resp) {
        // Any exception here, including one from requestNextPage, is caught; the listener then
        // gets an ApiErrorException instead of the page.
        try {
            handleBaseResponse(resp);
            SynoRioListResponseData data = resp.getData();
            if (data == null) {
                throw new DataMissingException(apiName, "Data");
            }
            // Only a null list counts as missing; an empty page is passed on.
            List<SynoRioDTO> content = data.getContent();
            if (content == null) {
                throw new DataMissingException(apiName, "Details");
            }
            // requestNextPage is called with the checked data before the listener receives this
            // page.
            requestNextPage(data);
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(content, requestCode));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if(retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }
        }
    }
    /**
     * The value is read by request on every call, so changing it between pages changes the
     * criteria of the next page sent.
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * A null filter means no approval, date or market criteria are added.
     */
    public void setFilter(SeenRxFilter filter) {
        this.filter = filter;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    /** Requests for getting the list of SynoRio */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SeenRxApi api = retrofit.create(SeenRxApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        searchCriteria.setDoctorId(doctorId);
        // Each filter part is copied separately. The dates pass through DateUtils.formatDate, and a
        // chosen market becomes a one-element list holding its id.
        if(filter != null){
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if(filter.getMarket() != null){
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Roles 4 and 5 ask for subordinates only and set no user id. Every other role, including
        // 0 when setUserRole was never called, limits the search to the session user's id; for
        // example, userRole 3 sends the current user id.
        if(userRole == 4 || userRole == 5){
            searchCriteria.setSubOrdinatesOnly(true);
        }
        else{
            searchCriteria.setUserId(UserSession.getUserId(context));
        }
        searchCriteria.setSortOrder("desc");
        // The field list is sent as one comma-separated string; a screen that needs another SynoRio
        // attribute must add it here.
        searchCriteria.setResponseFields(
                "Id,"
                        + "User(Id,Name,Code),"
                        + "CreatedAt,"
                        + "RxCount,"
                        + "IsApproved,"
                        + "ApprovalList(Id)");
        Call<SynoRioListResponse> call = api.list(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<SynoRioListResponse>(context) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A transport failure reports an error result without a dialog, and
                        // handleListResponse is not reached, so requestNextPage is not called for
                        // this page.
                        stopProgressDialog();
                        if(retrofitResponseListener != null) {
                            retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<SynoRioListResponse> response) {
                        stopProgressDialog();
                        handleListResponse(response.body());
                    }
                });
    }
}
