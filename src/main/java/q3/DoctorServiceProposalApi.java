/*
 * Retrofit calls for doctor service proposals: create and approve post their request DTOs as
 * bodies, list posts a DoctorServiceProposalListRequest rather than plain criteria, and detail
 * puts the id into the URL path. Each method only builds a Call, which does nothing until it is
 * executed or enqueued.
 */
package q3;

import com.dalveno.generic.dto.DoctorServiceProposalListRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.dto.lorlaTo.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponse;
import com.dalveno.generic.response.DoctorServiceProposalListResponse;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponse;
import com.dalveno.generic.response.LorlaToApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Service proposals for doctors, and their types. */
public interface DoctorServiceProposalApi {

    @POST("doctor-service-proposal/approve")
    Call<LorlaToApproveResponse> approve(@Body DoctorServiceProposalApproveRequest request);

    @POST("doctor-service-proposal/create")
    Call<BaseAddResponse> create(@Body DoctorServiceProposalCreateRequest request);

    /**
     * The id fills {id}; Retrofit rejects a null value before any request is sent.
     */
    @GET("doctor-service-proposal/details/{id}")
    Call<DoctorServiceProposalDetailsResponse> detail(@Path("id") Long id);

    @POST("doctor-service-proposal/list")
    Call<DoctorServiceProposalListResponse> list(@Body DoctorServiceProposalListRequest request);

    /**
     * Types sit under their own doctor-service-proposal-type path and are searched with plain
     * SearchCriteriaDTO.
     */
    @POST("doctor-service-proposal-type/list")
    Call<DoctorServiceProposalTypeListResponse> typeList(@Body SearchCriteriaDTO criteria);
}
