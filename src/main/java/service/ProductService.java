/*
 * Two Retrofit list calls taking the same search criteria: product/list for products alone, and
 * product-and-competitor/list, whose response type names both products and competitor products.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductService {

    @POST("product/list")
    Call<ProductListResponse> getProductList(@Body SearchCriteriaDTO searchCriteria);

    @POST("product-and-competitor/list")
    Call<ProductAndCompetitorProductListResponse> getProductAndCompetitorList(@Body SearchCriteriaDTO searchCriteria);
}
