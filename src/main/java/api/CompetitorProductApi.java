package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorProductListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompetitorProductApi {

    @POST("competitor-product/list")
    Call<CompetitorProductListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
