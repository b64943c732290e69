/*
 * Payments are added and updated from a PaymentDTO, approved with ApproveDisapproveDTO, read by a
 * path id and listed by criteria.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Payments collected from chemists. */
public interface PaymentApi {

    /**
     * Shares its body and reply types with updatePayment, so only the path differs.
     */
    @POST("payment/add")
    Call<BaseAddResponse> addPayment(@Body PaymentDTO paymentDTO);

    @POST("payment/update")
    Call<BaseAddResponse> updatePayment(@Body PaymentDTO paymentDTO);

    @POST("payment/approve")
    Call<BaseApproveResponse> approvePayment(@Body ApproveDisapproveDTO dto);

    /**
     * The id is part of the path, not the ?id= query used for chemist and doctor details.
     */
    @GET("payment/details/{id}")
    Call<PaymentDetailsResponse> getPaymentDetails(@Path("id") Long id);

    /**
     * Criteria go in the body.
     */
    @POST("payment/list")
    Call<PaymentListResponse> getPaymentList(@Body SearchCriteriaDTO criteria);
}
