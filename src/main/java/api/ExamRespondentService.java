/*
 * Respondents are added and updated with the same ElviLioDTO body, listed by criteria, and read by
 * an id placed in the URL path.
 */
package api;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Those who sit an exam, on the V2 server. */
public interface ExamRespondentService {

    /**
     * Shares its body type with saveRespondent, so the path alone decides between add and update.
     */
    @POST("exam-respondent/add")
    Call<BaseAddResponse> addRespondent(@Body ElviLioDTO dto);

    /** Saves changes to a stored respondent. */
    @POST("exam-respondent/update")
    Call<BaseAddResponse> saveRespondent(@Body ElviLioDTO dto);

    @POST("exam-respondent/list")
    Call<ExamRespondentListResponse> respondentList(@Body SearchCriteriaDTO searchCriteria);

    @GET("exam-respondent/details/{id}")
    Call<ExamRespondentDetailsResponse> respondentDetails(@Path("id") Long id);
}
