package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorDesignationListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorDesignationApi {

    @POST("doctor-designation/list")
    Call<DoctorDesignationListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
