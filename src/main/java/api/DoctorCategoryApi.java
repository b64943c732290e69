package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorCategoryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorCategoryApi {

    @POST("doctor-category/list")
    Call<DoctorCategoryListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
