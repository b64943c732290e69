package q3;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorPaymentMethodListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The ways a doctor's service can be paid for. */
public interface DoctorPaymentMethodApi {

    @POST("doctor-payment-method/list")
    Call<DoctorPaymentMethodListResponse> list(@Body SearchCriteriaDTO criteria);
}
