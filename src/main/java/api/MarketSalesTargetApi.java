/*
 * Posts a SearchCriteriaDTO to fetch market sales targets; the returned Call does nothing until
 * executed or enqueued.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketSalesTargetApi {

    @POST("market-sales-target/list")
    Call<MarketSalesTargetListResponse> getMarketSalesTargetList(@Body SearchCriteriaDTO searchCriteria);
}
