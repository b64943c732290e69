package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sales targets per market and product. */
public interface SalesTargetService {

    @POST("market-product-sales-target/monthly")
    Call<MarketProductSalesTargetListResponse> getMonthlyTargets(@Body SearchCriteriaDTO searchCriteria);

    /** By the criteria's fromMonth to toMonth of its year. */
    @POST("market-product-sales-target/quarterly")
    Call<MarketProductSalesTargetListOfQuarterResponse> getQuarterlyTargets(@Body SearchCriteriaDTO searchCriteria);
}
