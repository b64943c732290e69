/*
 * Retrofit call posting an InvoiceSearchCriteria, not the shared SearchCriteriaDTO, to
 * invoice/list.
 */
package service;

import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InvoiceService {

    @POST("invoice/list")
    Call<InvoiceListResponse> list(@Body InvoiceSearchCriteria searchCriteria);
}
