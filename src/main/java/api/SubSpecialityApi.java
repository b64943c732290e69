package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubSpecialityApi {

    @POST("sub-speciality/list")
    Call<SubSpecialityListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
