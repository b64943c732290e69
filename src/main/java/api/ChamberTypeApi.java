package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChamberTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChamberTypeApi {

    @POST("chamber-type/list")
    Call<ChamberTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
