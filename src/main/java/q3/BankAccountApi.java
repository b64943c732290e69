/*
 * Retrofit endpoint: list posts the search criteria as the body of bank-account/list, returning a
 * call unsent until executed or enqueued.
 */
package q3;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BankAccountApi {

    @POST("bank-account/list")
    Call<BankAccountListResponse> list(@Body SearchCriteriaDTO criteria);
}
