/*
 * Retrofit endpoint that fetches one customer's details, with the id filled into the
 * customer/details/{id} path.
 */
package q3;

import com.dalveno.generic.response.CustomerDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CustomerService {

    @GET("customer/details/{id}")
    Call<CustomerDetailsResponse> getCustomerDetails(@Path("id") Long id);
}
