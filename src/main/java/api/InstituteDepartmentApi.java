package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InstituteDepartmentApi {

    @POST("institute-department/list")
    Call<InstituteDepartmentListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
