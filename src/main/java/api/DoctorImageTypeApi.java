package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorImageTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorImageTypeApi {

    @POST("doctor-image-type/list")
    Call<DoctorImageTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
