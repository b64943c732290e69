/*
 * Sites are listed by criteria, added and updated from a SiteDTO, and read by query id.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.SiteDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SiteApi {

    @POST("site/list")
    Call<SiteListResponse> getSiteList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Shares its body and reply types with updateSite, so the path alone tells them apart.
     */
    @POST("site/add")
    Call<BaseAddResponse> addSite(@Body SiteDTO site);

    @POST("site/update")
    Call<BaseAddResponse> updateSite(@Body SiteDTO site);

    /**
     * siteId is sent as ?id=, and a null value omits it.
     */
    @GET("site/details")
    Call<SiteDetailsResponse> getSiteDetails(@Query("id") Long siteId);
}
