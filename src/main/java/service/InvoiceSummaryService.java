/*
 * All five calls post the same InvoiceSummaryRequest body. The first three share the
 * invoice/summary path and differ only by the groupBy query fixed in each annotation, so the
 * grouping is chosen by which method is called, each with its own response type. totalSummary
 * sends no groupBy, and totalSummaryAlt uses the separate invoice/summary-alt path with the same
 * response type.
 */
package service;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.TotalOfInvoiceSummaryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The micro-service's invoice summaries: in total, and per chemist, market or product. */
public interface InvoiceSummaryService {

    @POST("invoice/summary?groupBy=chemistId")
    Call<ChemistWiseInvoiceSummaryResponse> chemistWiseSummary(@Body InvoiceSummaryRequest request);

    @POST("invoice/summary?groupBy=marketId")
    Call<MarketWiseInvoiceSummaryResponse> marketWiseSummary(@Body InvoiceSummaryRequest request);

    @POST("invoice/summary?groupBy=productId")
    Call<ProductWiseInvoiceSummaryResponse> productWiseSummary(@Body InvoiceSummaryRequest request);

    @POST("invoice/summary")
    Call<TotalOfInvoiceSummaryResponse> totalSummary(@Body InvoiceSummaryRequest request);

    @POST("invoice/summary-alt")
    Call<TotalOfInvoiceSummaryResponse> totalSummaryAlt(@Body InvoiceSummaryRequest request);
}
