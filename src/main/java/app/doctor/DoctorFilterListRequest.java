/*
 * Fetches one page of active doctors, optionally narrowed by a ListFilter, and delivers it to the
 * listener given at construction. request fills a SearchCriteriaDTO from the inherited paging
 * values, the filter's approval setting and market, and the market list, and asks for a fixed set
 * of nested response fields. It then sends the query through DoctorApi with a progress dialog
 * showing. The callback closes the dialog, then either validates the body in handleListResponse or
 * reports an ApiErrorException. setFilter has to be called before request for the filter to take
 * effect.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.DataMissingException;

import network.RetrofitProvider;

import api.DoctorApi;

import utils.ListUtils;
import utils.DisplayUtils;

import java.util.Collections;
import java.util.List;

import model.ListFilter;

/**
 * Request implementation for doctor list
 */
public class DoctorFilterListRequest extends BaseRetrofitService {

    public DoctorFilterListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Class-name hash shared by all instances, which listeners use to pick out this request's
     * ApiResult.
     */
    public static Integer requestId = DoctorFilterListRequest.class.getName().hashCode();
    private ListFilter filter;
    /**
     * When non-empty, it takes priority over the filter's market in request.
     */
    private List<Long> marketIds;

    /**
     * Both the data object and its content list must be present, or DataMissingException is
     * thrown. That exception, or one from handleBaseResponse, is caught and becomes an error
     * dialog plus an ApiErrorException for the listener. On success handleDownloadedUntilNow runs
     * before the listener is notified, so anything it records from this page is already in place
     * when the listener receives the data.
     */
    private void handleListResponse(DoctorListResponse responseBody) {
        try {
            // Base handling
            handleBaseResponse(responseBody);
            // Parse the details
            DoctorListResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new DataMissingException(apiName, "Data");
            }

            if (responseData.getContent() == null) {
                throw new DataMissingException(apiName, "List");
            }
            // Downloaded until now
            handleDownloadedUntilNow(responseData);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(responseData, requestId));
            }
        } catch (Exception ex) {
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
            }
        }
    }

    /**
     * Stores the reference as given. A null filter means no approval filter and no filter market
     * are sent.
     */
    public void setFilter(ListFilter filter) {
        this.filter = filter;
    }

    /**
     * Stores the reference as given, without copying it. The list is read on the next call to
     * request.
     */
    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    /**
     * Requests for list items
     */
    @Override
    public void request() {
        // Prepare the REST API
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        DoctorApi api = retrofit.create(DoctorApi.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // Paging comes from the base class fields as they stand when request is called.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            if (filter.getMarket() != null) {
                // Wraps the single market id in a one-element list, because the DTO takes a list
                // of market ids.
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Because this runs after the filter block, a non-empty marketIds overrides the filter's
        // market. For example, filter market 7 with marketIds [3, 4] sends [3, 4], while a null or
        // empty list keeps [7].
        if (ListUtils.isNotEmpty(marketIds)) {
            dto.setMarketIdList(marketIds);
        }
        // Names the fields the server should return, with nested objects' sub-fields in
        // parentheses.
        String responseFields = "Id,Code,Name,Image,Remarks,Hobby,YearlyBusinessCapacity,AdditionalFields,DoctorSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),DoctorDegreeList(Id,Degree(Id,Name)),DoctorDesignation(Id,Name),DoctorSpecialityList(Id,Speciality(Id,Name)),DoctorSubSpecialityList(Id,SubSpeciality(Id,Name)),DoctorMarketList(Id,Market(Id,Name,MarketLevel(Id,Name,Rank),ParentList(Id)),Category(Id,Name),TopDoctor,AveragePrescriptionCount),DoctorContactList(Id,ContactType(Id,Name),Contact),DoctorBrandList(Id,ProductBrand(Id,Name),Priority),ChamberList(Id,ChamberType(Id,Name),Name,Address,Phone,PracticeDayCount,Remarks,Latitude,Longitude,Image),DoctorInstituteList(Id,Institute(Id,Name)),IsApproved,CanEdit,CanApprove";
        dto.setResponseFields(responseFields);
        Call<DoctorListResponse> call = api.getDoctorFilterList(dto);
        startProgressDialog();
        setApiName(call);
        // Do the actual task
        call.enqueue(new RetrofitCallback<DoctorListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorListResponse> response) {
                stopProgressDialog();
                DoctorListResponse responseBody = response.body();
                handleListResponse(responseBody);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestId));
                }
            }
        });
    }
}
