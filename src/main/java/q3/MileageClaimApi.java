/*
 * Retrofit calls for mileage claims, all POSTs with the argument as the body: a MileageClaimDTO to
 * add, an ApproveDisapproveDTO to approve, and search criteria to list. Add and approve answer
 * with the shared BaseAddResponse and BaseApproveResponse types.
 */
package q3;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MileageClaimListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MileageClaimApi {

    @POST("mileage-claim/add")
    Call<BaseAddResponse> addMileageClaim(@Body MileageClaimDTO mileageClaim);

    @POST("mileage-claim/approve")
    Call<BaseApproveResponse> approveMileageClaim(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("mileage-claim/list")
    Call<MileageClaimListResponse> getMileageClaimList(@Body SearchCriteriaDTO searchCriteria);
}
