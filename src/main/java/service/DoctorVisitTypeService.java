/*
 * Retrofit call: list posts search criteria to doctor-visit-type/list and returns a
 * GalraToListResponse call.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalraToListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorVisitTypeService {

    @POST("doctor-visit-type/list")
    Call<GalraToListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
