/*
 * A single POST endpoint that lists academic degrees, filtered by the criteria in the body.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DegreeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DegreeListApi {

    @POST("academic-degree/list")
    Call<DegreeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
