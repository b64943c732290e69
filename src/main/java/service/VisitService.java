/*
 * Retrofit interface for the visit endpoints. Each method only builds a Call, and nothing is sent
 * until the caller runs enqueue or execute on it. Add, update, approve and list post a JSON body.
 * Details is the one GET and takes the visit id as a query parameter.
 */
package service;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Visits to chemists and sites: create, update, approve, details and list. */
public interface VisitService {

    /**
     * The new visit goes in the body, and the reply uses the same add-response type as update.
     */
    @POST("visit/add")
    Call<BaseAddResponse> addVisit(@Body VisitDTO visit);

    @POST("visit/update")
    Call<BaseAddResponse> updateVisit(@Body VisitDTO visit);

    @POST("visit/approve")
    Call<BaseApproveResponse> approveVisit(@Body ApproveDisapproveDTO approveDisapproveDTO);

    /**
     * Retrofit leaves a null query value out, so a null visitId sends no id parameter.
     */
    @GET("visit/details")
    Call<VisitDetailsResponse> getVisitDetails(@Query("id") Long visitId);

    /**
     * Uses POST so that the search criteria can travel in the body.
     */
    @POST("visit/list")
    Call<VisitListResponse> getVisitList(@Body SearchCriteriaDTO searchCriteria);
}
