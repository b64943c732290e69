package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SurveyTypeApi {

    @POST("survey-type/list")
    Call<SurveyTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
