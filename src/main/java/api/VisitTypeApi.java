package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitTypeApi {

    @POST("visit-type/list")
    Call<VisitTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
