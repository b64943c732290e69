package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionRouteListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributionRouteApi {

    @POST("distribution-route/list")
    Call<DistributionRouteListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
