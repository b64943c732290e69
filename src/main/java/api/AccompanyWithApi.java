package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AccompanyWithListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccompanyWithApi {

    @POST("accompany-with/list")
    Call<AccompanyWithListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
