package q3;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InstituteService {

    @POST("institute/list")
    Call<InstituteListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
