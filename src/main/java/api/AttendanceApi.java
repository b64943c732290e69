package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttendanceApi {

    @POST("attendance/list")
    Call<AttendanceListResponse> getAttendanceList(@Body SearchCriteriaDTO searchCriteria);
}
