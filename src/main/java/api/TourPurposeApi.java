package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourPurposeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourPurposeApi {

    @POST("tour-purpose/list")
    Call<TourPurposeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
