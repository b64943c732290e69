package api;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ChemistListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChemistApi {

    @POST("chemist/list")
    Call<ChemistListResponse> getChemistList(@Body SearchCriteriaDTO searchCriteria);

    @POST("chemist/add")
    Call<BaseAddResponse> addChemist(@Body ChemistDTO chemist);

    /** Each location update is kept as a record of its own. */
    @POST("chemist-location/save")
    Call<BaseAddResponse> updateLocation(@Body ChemistLocationUpdateRequest request);
}
