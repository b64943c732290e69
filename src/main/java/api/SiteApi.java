package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SiteApi {

    @POST("site/list")
    Call<SiteListResponse> getSiteList(@Body SearchCriteriaDTO searchCriteria);
}
