package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuavoLorTypeApi {

    @POST("rx-survey-type/list")
    Call<QuavoLorTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
