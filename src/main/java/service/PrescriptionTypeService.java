/*
 * Retrofit call: list posts search criteria to prescription-type/list, answered by a
 * PrescriptionTypeListResponse.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrescriptionTypeService {

    @POST("prescription-type/list")
    Call<PrescriptionTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
