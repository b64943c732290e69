package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesCenterListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SalesCenterApi {

    @POST("sales-center/list")
    Call<SalesCenterListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
