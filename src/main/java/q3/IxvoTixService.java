/*
 * Retrofit call whose getList posts search criteria to daily-shift/list and yields an
 * IxvoTixListResponse.
 */
package q3;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IxvoTixService {

    @POST("daily-shift/list")
    Call<IxvoTixListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
