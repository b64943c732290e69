package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompetitorApi {

    @POST("competitor/list")
    Call<CompetitorListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
