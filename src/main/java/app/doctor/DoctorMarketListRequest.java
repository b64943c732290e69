/*
 * Fetches one page of active doctors and delivers it to the listener given at construction.
 * request builds a SearchCriteriaDTO from the inherited paging values, the optional filter and the
 * market list, and asks for a fixed set of nested response fields. It then sends the query through
 * DoctorApi with a progress dialog showing. The callback closes the dialog and either checks the
 * body in handleListResponse or reports an ApiErrorException. Every result is tagged with
 * requestId, and setMarketIds must be called before request for its list to apply.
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
public class DoctorMarketListRequest extends BaseRetrofitService {

    public DoctorMarketListRequest(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Class-name hash shared by every instance, used by listeners to recognise this request's
     * ApiResult.
     */
    public static Integer requestId = DoctorMarketListRequest.class.getName().hashCode();
    /**
     * Read by request for the approval filter and a single market. When it is null, neither is
     * sent.
     */
    private ListFilter filter;
    private List<Long> marketIds;

    /**
     * Requires both the data object and its content list, and a missing one throws
     * DataMissingException. The catch turns that, or any exception from handleBaseResponse, into
     * an error dialog plus an ApiErrorException for the listener. On success
     * handleDownloadedUntilNow runs before the listener is called, so whatever it records from
     * this page is in place before the listener sees the data.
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
     * Stores the reference as given, without copying it. The list is read on the next call to
     * request.
     */
    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    /**
     * Stores the reference as given. A null filter means no approval filter and no filter market
     * are sent.
     */
    public void setFilter(ListFilter filter) {
        this.filter = filter;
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
        // pageNumber and recordPerPage come from the base class, so the page sent is whatever
        // those fields hold when request is called.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            if (filter.getMarket() != null) {
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // This runs after the filter block, so a non-empty marketIds replaces the single market
        // taken from filter. For example, a filter market with id 7 and marketIds [3, 4] sends [3,
        // 4]. A null or empty list leaves the filter's market in place.
        if (ListUtils.isNotEmpty(marketIds)) {
            dto.setMarketIdList(marketIds);
        }
        // Names the fields the server is asked to return, with the sub-fields of nested objects in
        // parentheses.
        String responseFields = "Id,Code,Name,Image,Remarks,Hobby,YearlyBusinessCapacity,AdditionalFields,DoctorSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),DoctorDegreeList(Id,Degree(Id,Name)),DoctorDesignation(Id,Name),DoctorSpecialityList(Id,Speciality(Id,Name)),DoctorSubSpecialityList(Id,SubSpeciality(Id,Name)),DoctorMarketList(Id,Market(Id,Name,MarketLevel(Id,Name,Rank),ParentList(Id)),Category(Id,Name),TopDoctor,AveragePrescriptionCount),DoctorContactList(Id,ContactType(Id,Name),Contact),DoctorBrandList(Id,ProductBrand(Id,Name),Priority),ChamberList(Id,ChamberType(Id,Name),Name,Address,Phone,PracticeDayCount,Remarks,Latitude,Longitude,Image),DoctorInstituteList(Id,Institute(Id,Name)),IsApproved,CanEdit,CanApprove";
        dto.setResponseFields(responseFields);
        Call<DoctorListResponse> call = api.getDoctorMarketList(dto);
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
