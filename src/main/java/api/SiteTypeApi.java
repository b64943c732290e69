package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SiteTypeApi {

    @POST("site-type/list")
    Call<SiteTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
