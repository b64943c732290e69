package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSegmentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubSegmentApi {

    @POST("sub-segment/list")
    Call<SubSegmentListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
