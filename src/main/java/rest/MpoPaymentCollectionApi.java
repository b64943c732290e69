/*
 * Two Retrofit calls: the list posts a MpoWIsePaymentCollectionListRequestDTO body to
 * payment-collection/list, and the details call GETs one collection by id.
 */
package rest;

import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.response.MpoWisePaymentCollectionDetailsResponse;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The micro-service's payment collections, per MPO. */
public interface MpoPaymentCollectionApi {

    @POST("payment-collection/list")
    Call<MpoWisePaymentCollectionListResponse> getPaymentCollectionList(@Body MpoWIsePaymentCollectionListRequestDTO requestDto);

    /**
     * The id fills {id} in the path; a null value is refused by Retrofit before sending.
     */
    @GET("payment-collection/details/{id}")
    Call<MpoWisePaymentCollectionDetailsResponse> getPaymentCollectionDetails(@Path("id") Long id);
}
