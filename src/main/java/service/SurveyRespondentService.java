/*
 * Retrofit calls for survey respondents: add and update post the same ElviLioDTO to separate
 * paths, both answered by BaseAddResponse; approve takes an ApproveDisapproveDTO; list posts
 * criteria; details is a GET sending the id as query parameter id, dropped by Retrofit when null.
 */
package service;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ElviLioDetailsResponse;
import com.dalveno.generic.response.ElviLioListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SurveyRespondentService {

    @POST("survey-respondent/add")
    Call<BaseAddResponse> add(@Body ElviLioDTO elviLio);

    @POST("survey-respondent/update")
    Call<BaseAddResponse> update(@Body ElviLioDTO elviLio);

    @POST("survey-respondent/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    @GET("survey-respondent/details")
    Call<ElviLioDetailsResponse> details(@Query("id") Long elviLioId);

    @POST("survey-respondent/list")
    Call<ElviLioListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
