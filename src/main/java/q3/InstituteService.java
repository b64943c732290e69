/*
 * Retrofit calls for institutes: getList and add post their argument as the body, while getDetails
 * is a GET sending the id as the query parameter id, as in institute/details?id=7; Retrofit leaves
 * a null id out of the query.
 */
package q3;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.InstituteDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InstituteService {

    @POST("institute/list")
    Call<InstituteListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @POST("institute/add")
    Call<BaseAddResponse> add(@Body InstituteDTO institute);

    @GET("institute/details")
    Call<InstituteDetailsResponse> getDetails(@Query("id") Long instituteId);
}
