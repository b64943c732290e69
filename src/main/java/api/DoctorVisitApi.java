/*
 * The lists and summaries post SearchCriteriaDTO, while details takes the visit id as a query
 * parameter; every call comes back as an unexecuted Retrofit Call.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Doctor visits (DCR): add, approve, details, list, and the summaries built from them. */
public interface DoctorVisitApi {

    /**
     * The BaseAddResponse data holds the id of the stored visit.
     */
    @POST("doctor-visit/add")
    Call<BaseAddResponse> addDoctorVisit(@Body DoctorVisitDTO doctorVisitDto);

    /**
     * approveVisit and updateApproval post the same DTO type to the same path, so the server
     * receives identical requests from either.
     */
    @POST("doctor-visit/approve")
    Call<BaseApproveResponse> approveVisit(@Body ApproveDisapproveDTO approveDisapproveDTO);

    /**
     * Returns the same BaseApproveResponse as approveVisit.
     */
    @POST("doctor-visit/approve")
    Call<BaseApproveResponse> updateApproval(@Body ApproveDisapproveDTO approveDisapproveDTO);

    /**
     * A null id is left out of the query.
     */
    @GET("doctor-visit/details")
    Call<DoctorVisitDetailsResponse> getDoctorVisitDetails(@Query("id") Long doctorVisitId);

    @POST("doctor-visit/list")
    Call<DoctorVisitListResponse> getDoctorVisitList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Both summary calls take the same criteria as the list, and their reply type selects the
     * per-doctor or per-product shape.
     */
    @POST("doctor-visit/summary-by-doctor/list")
    Call<DoctorVisitSummaryByDoctorResponse> getDoctorVisitSummaryByDoctor(@Body SearchCriteriaDTO searchCriteria);

    @POST("doctor-visit/summary-by-product/list")
    Call<DoctorVisitSummaryByProductResponse> getDoctorVisitSummaryByProduct(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Sits under product-brand rather than doctor-visit, yet uses the same criteria body.
     */
    @POST("product-brand/dcr-calendar/list")
    Call<ProductBrandDcrCalendarListResponse> getProductBrandDcrCalendarList(@Body SearchCriteriaDTO searchCriteria);
}
