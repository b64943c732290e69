/*
 * Lists payment methods by posting a SearchCriteriaDTO and returns the reply as a Retrofit Call.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PaymentMethodApi {

    @POST("payment-method/list")
    Call<PaymentMethodListResponse> getPaymentMethodList(@Body SearchCriteriaDTO searchCriteria);
}
