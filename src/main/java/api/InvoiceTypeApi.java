package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InvoiceTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceTypeApi {

    @POST("invoice-type/list")
    Call<InvoiceTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
