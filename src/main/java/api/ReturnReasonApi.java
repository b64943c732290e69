package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReturnReasonApi {

    @POST("return-reason/list")
    Call<ReturnReasonListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
