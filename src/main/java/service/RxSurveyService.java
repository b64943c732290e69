/*
 * Retrofit calls for Rx surveys: add and update post the same QuavoLorDTO to different paths and
 * both answer with BaseAddResponse; approve posts an ApproveDisapproveDTO; getList posts criteria;
 * getDetails is a GET with the id as query parameter id, which Retrofit omits when null.
 */
package service;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RxSurveyService {

    @POST("rx-survey/add")
    Call<BaseAddResponse> add(@Body QuavoLorDTO quavoLor);

    @POST("rx-survey/update")
    Call<BaseAddResponse> update(@Body QuavoLorDTO quavoLor);

    @POST("rx-survey/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    @GET("rx-survey/details")
    Call<QuavoLorDetailsResponse> getDetails(@Query("id") Long quavoLorId);

    @POST("rx-survey/list")
    Call<QuavoLorListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
