/*
 * Declares the attendance endpoints for Retrofit to implement; each returned Call runs once,
 * through execute or enqueue, and can be cloned to repeat it.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttendanceApi {

    /**
     * The fields set on the SearchCriteriaDTO do the filtering, and the same criteria type also
     * drives the summary and report calls below.
     */
    @POST("attendance/list")
    Call<AttendanceListResponse> getAttendanceList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * BaseAddResponse carries the new record's id in getData().getId(), which is where
     * CustomerReturnSubmitter reads it.
     */
    @POST("attendance/add")
    Call<BaseAddResponse> addAttendance(@Body UserAttendanceDTO attendance);

    /**
     * ApproveDisapproveDTO is the approval body that the chemist, doctor, visit, payment, leave
     * and weekend approvals also post.
     */
    @POST("attendance/approve")
    Call<BaseApproveResponse> approveAttendance(@Body ApproveDisapproveDTO approveDisapprove);

    /**
     * Posts the same criteria body as the list, but the reply is parsed as a per-market summary
     * type.
     */
    @POST("attendance/summary-by-market/list")
    Call<AttendanceSummaryByMarketListResponse> getAttendanceSummaryByMarket(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Although the path ends in details, this takes search criteria rather than an id.
     */
    @POST("attendance/user-report/details")
    Call<UserAttendanceReportDetailsResponse> getUserAttendanceReport(@Body SearchCriteriaDTO searchCriteria);
}
