package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductBrandApi {

    @POST("product-brand/list")
    Call<ProductBrandListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
