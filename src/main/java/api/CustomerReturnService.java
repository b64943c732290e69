/*
 * Customer returns are posted as a whole CustomerReturnDTO, both to add them and to approve them.
 */
package api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerReturnService {

    /**
     * CustomerReturnSubmitter.submitReturn calls this and reads the new id from the reply.
     */
    @POST("customer-return/add")
    Call<BaseAddResponse> addReturn(@Body CustomerReturnDTO customerReturn);

    /**
     * Approval posts the full CustomerReturnDTO rather than an ApproveDisapproveDTO.
     */
    @POST("customer-return/approve")
    Call<BaseApproveResponse> approveReturn(@Body CustomerReturnDTO customerReturn);
}
