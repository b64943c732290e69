package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductPriceApi {

    @POST("product-price/list")
    Call<ProductPriceListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
