/*
 * Markets are listed by criteria, added from a MarketDTO and read by id, while market levels are
 * fetched per organization.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MarketDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MarketApi {

    /**
     * Filters travel in the JSON body.
     */
    @POST("market/list")
    Call<MarketListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    /** A null organization id is left out of the query. */
    @GET("market-level/list")
    Call<MarketLevelListResponse> listByOrganization(@Query("organizationId") Long organizationId);

    /**
     * The reply's data carries the new market's id.
     */
    @POST("market/add")
    Call<BaseAddResponse> add(@Body MarketDTO market);

    /**
     * marketId is sent as ?id=, and a null value omits it.
     */
    @GET("market/details")
    Call<MarketDetailsResponse> getById(@Query("id") Long marketId);
}
