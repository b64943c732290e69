/*
 * Fetches one page of active doctor visit plans and hands it to an ApiResultListener. Callers set
 * the optional filters through the setters and then call request(). request turns those filters
 * and the inherited pageNumber and recordPerPage into a SearchCriteriaDTO, shows a progress dialog
 * and enqueues the call. handleListResponse validates the reply and passes the page data to
 * requestNextPage. Only after that does it notify the listener, with either the whole data object
 * or just its content list, depending on returnFullData.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.whiteHorse.R;

import api.DoctorVisitPlanApi;

import network.RetrofitProvider;
import helper.UserSession;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import enums.AttendanceStatus;

import exception.DataMissingException;

import java.util.Calendar;
import java.util.List;

import utils.DateUtils;
import utils.DisplayUtils;

/**
 * List doctor visit plans
 */
public class DoctorVisitPlanList extends BaseRetrofitService {
    public static Integer requestCode = DoctorVisitPlanList.class.getName().hashCode();
    /**
     * When true, the listener receives the DoctorVisitPlanListResponseData itself and can read
     * more than the list. When false, which is the default, it receives only the List of
     * DoctorVisitPlanDTO.
     */
    private boolean returnFullData;

    private Long doctorId;
    private Long userId;
    private Calendar date;
    /**
     * Chooses how date is applied. Its int default of 0 means a set date triggers the month search
     * unless another type is given.
     */
    private int filterType;

    public DoctorVisitPlanList(Context context, ApiResultListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setReturnFullData(boolean returnFullData) {
        this.returnFullData = returnFullData;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        // A null userId falls back to the user stored in UserSession, so the signed-in user's
        // plans are listed unless another user is set.
        dto.setUserId(userId == null ? UserSession.getUserId(context) : userId);
        dto.setDoctorId(doctorId);
        // If no date is set, or filterType is anything other than 0, 1 or 2, no date criteria are
        // sent.
        if (date != null) {
            // filter types 0 and 1 search the whole month, 2 only approved plans of the given day
            if (filterType == 0 ||
                filterType == 1) {
                // Calendar.MONTH counts from 0, so a date in March gives 2 and month 3 is sent.
                dto.setMonth(date.get(Calendar.MONTH) + 1);
                dto.setYear(date.get(Calendar.YEAR));
            } else if (filterType == 2) {
                // Both bounds get the same formatted day, so the range covers that one day only.
                dto.setFromDate(DateUtils.formatDate(date));
                dto.setToDate(DateUtils.formatDate(date));
                dto.setApproveFilter(AttendanceStatus.APPROVED.getName());
            }
        }
        // Names the fields requested for each plan. Parentheses list the fields wanted from a
        // related record, such as Doctor or Product.
        dto.setResponseFields("Id,ScheduleDate,IsVisited,VisitId,Doctor(Id,Name,Code)," +
            "DoctorDegreeList(Id,Degree(Id,Name))," +
            "VisitPlanBrandList(Id,Brand(Id,Name))," +
            "VisitPlanProductList(Id,Product(Id,Name,Code,Gift,Sample,PPM),Quantity),IsApproved");
        Call<DoctorVisitPlanListResponse> call = retrofit.create(DoctorVisitPlanApi.class).getVisitPlanList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorVisitPlanListResponse>(context) {

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
            }

            @Override
            public void onResponse(Response<DoctorVisitPlanListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }

    private void handleListResponse(DoctorVisitPlanListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitPlanListResponseData data = response.getData();
            if (data == null) throw new DataMissingException(apiName, "Data");
            List<DoctorVisitPlanDTO> content = data.getContent();
            // An empty list passes this check; only a null content is treated as an error.
            if (content == null) throw new DataMissingException(apiName, "Details");
            // Called for every valid page, with the full data object rather than the content list,
            // before the listener is notified.
            requestNextPage(data);
            if (returnFullData) {
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(data, requestCode));
            } else {
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResult(new ApiResult(content, requestCode));
            }
        } catch (Exception ex) {
            // Every exception from handleBaseResponse or the local checks ends here, so the user
            // sees the message and the listener receives an ApiErrorException.
            DisplayUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResult(new ApiResult(new ApiErrorException(), requestCode));
        }
    }
}
