/*
 * Retrofit call posting search criteria to allowed-promotion-type/list, answered by an
 * AllowedPromotionTypeListResponse.
 */
package q3;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionTypeApi {

    @POST("allowed-promotion-type/list")
    Call<AllowedPromotionTypeListResponse> getAllowedPromotionTypeList(@Body SearchCriteriaDTO searchCriteria);
}
