package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorApi {

    @POST("doctor/list")
    Call<DoctorListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @POST("doctor/list-by-region")
    Call<DoctorListResponse> getListByRegion(@Body SearchCriteriaDTO searchCriteria);
}
