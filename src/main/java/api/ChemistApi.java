/*
 * Chemist endpoints mix POST calls that carry JSON bodies with GET calls whose id goes into the
 * query string as ?id=.
 */
package api;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ChemistListResponse;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChemistApi {

    /**
     * Criteria go in the JSON body, not the URL.
     */
    @POST("chemist/list")
    Call<ChemistListResponse> getChemistList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * add and update post the same ChemistDTO and both answer with BaseAddResponse.
     */
    @POST("chemist/add")
    Call<BaseAddResponse> addChemist(@Body ChemistDTO chemist);

    /** Each location update is kept as a record of its own. */
    @POST("chemist-location/save")
    Call<BaseAddResponse> updateLocation(@Body ChemistLocationUpdateRequest request);

    /**
     * Has the same body and reply types as addChemist, so only the path differs.
     */
    @POST("chemist/update")
    Call<BaseAddResponse> updateChemist(@Body ChemistDTO chemist);

    /**
     * Answers with BaseSuccessResponse, not the BaseApproveResponse that attendance and visit
     * approvals return.
     */
    @POST("chemist/approve")
    Call<BaseSuccessResponse> approveChemist(@Body ApproveDisapproveDTO decision);

    /**
     * When id is null, Retrofit leaves the parameter out of the query string; fetchBalance and
     * getReturnBalance behave the same way.
     */
    @GET("chemist/details")
    Call<ChemistDetailsResponse> fetchDetails(@Query("id") Long id);

    /** The balance is kept under the chemist's id. */
    @GET("chemist-balance/details")
    Call<ChemistBalanceResponse> fetchBalance(@Query("id") Long chemistId);

    /** The return balance is kept under the chemist's id. */
    @GET("chemist-return-balance/details")
    Call<ChemistReturnBalanceResponse> getReturnBalance(@Query("id") Long chemistId);
}
