/*
 * Retrofit call: list posts search criteria to chemist-type/list and returns a
 * ValneTroListResponse call.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ValneTroListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChemistTypeService {

    @POST("chemist-type/list")
    Call<ValneTroListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
