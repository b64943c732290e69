package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChemistApi {

    @POST("chemist/list")
    Call<ChemistListResponse> getChemistList(@Body SearchCriteriaDTO searchCriteria);
}
