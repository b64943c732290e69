package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourTypeApi {

    @POST("tour-type/list")
    Call<TourTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
