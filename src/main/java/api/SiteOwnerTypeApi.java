package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SiteOwnerTypeApi {

    @POST("site-owner-type/list")
    Call<SiteOwnerTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
