/*
 * Seen Rx records are added from a SynoRioDTO, approved with ApproveDisapproveDTO, read by query
 * id and listed by criteria, all under seen-rx.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Seen Rx (SynoRio) records. */
public interface SeenRxApi {

    @POST("seen-rx/add")
    Call<BaseAddResponse> add(@Body SynoRioDTO synoRio);

    /**
     * Answers with BaseApproveResponse.
     */
    @POST("seen-rx/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO decision);

    /**
     * synoRioId goes out as ?id=, and null drops it.
     */
    @GET("seen-rx/details")
    Call<SynoRioDetailsResponse> getById(@Query("id") Long synoRioId);

    @POST("seen-rx/list")
    Call<SynoRioListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
