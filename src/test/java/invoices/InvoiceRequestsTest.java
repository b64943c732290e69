package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.invoice.InvoiceListRequest;
import app.invoicesummary.ChemistWiseInvoiceSummaryTask;
import app.invoicesummary.MarketWiseInvoiceSummaryTask;
import app.invoicesummary.ProductWiseInvoiceSummaryTask;
import app.invoicesummary.TotalInvoiceSummaryAltTask;
import app.invoicesummary.TotalInvoiceSummaryTask;
import backend.BackendStandIn;
import filter.InvoiceFilter;
import testsupport.BackendTest;

/** Invoices: the paged list and the summaries the stand-in sums up from the stored invoices. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestsTest extends BackendTest {

    /**
     * Summed by hand: chemist 7 has 10 + 20 = 30 and chemist 8 has 5; market 3 has 10 and market 4
     * has 25; product 1 has 15 and product 2 has 20; in all, 3 invoices for 35.
     */
    private static final String INVOICES = "{'invoice': [{'id': 1, 'chemistId': 7, 'marketId': 3, 'productId': 1, 'amount': 10},"
            + " {'id': 2, 'chemistId': 7, 'marketId': 4, 'productId': 2, 'amount': 20},"
            + " {'id': 3, 'chemistId': 8, 'marketId': 4, 'productId': 1, 'amount': 5}]}";

    /** Starts a summary task through its entry method and waits for its one result. */
    private <T extends BaseRetrofitService> ApiResult summary(T task, BiConsumer<T, InvoiceSummaryRequest> start) throws Exception {
        results.clear();
        task.setProgressDialogVisibility(false);
        // A fresh, empty request sets no criteria, so every stored invoice counts toward the sums.
        start.accept(task, new InvoiceSummaryRequest());
        return awaitResult();
    }

    @Test
    public void invoicesOfAChemistArriveToTheLastPageWithoutAStatusForAll() throws Exception {
        startBackend("{'invoice': [{'id': 1}, {'id': 2}, {'id': 3}]}");
        InvoiceListRequest request = new InvoiceListRequest(context, listener);
        request.setChemistId(7L);
        // Month 0 with year 2024 and day 1 is sent as "2024-01-01", and market 4 is sent as
        // marketFilters [4].
        request.setFilter(new Gson().fromJson("{'fromDate': {'year': 2024, 'month': 0, 'dayOfMonth': 1},"
                + " 'market': {'id': 4}, 'status': 'all'}", InvoiceFilter.class));
        request.setRecordPerPage(2);
        request.setProgressDialogVisibility(false);
        request.request();
        // Three invoices at two per page come back as two results without a goToNextPage call.
        idleUntil(() -> results.size() == 2);
        assertEquals(InvoiceListRequest.requestCode, results.get(1).getTask());
        List<Long> ids = results.stream().flatMap(result -> ((List<InvoiceListDto>) result.getData()).stream())
                .map(InvoiceListDto::getId).collect(Collectors.toList());
        assertEquals(List.of(1L, 2L, 3L), ids);
        // The last body is the second page's and carries pageNumber 1; status 'all' adds no status
        // field to it.
        assertEquals(new JsonParser().parse("{'fromDate':'2024-01-01','pageNumber':1,'recordsPerPage':2,"
                + "'chemistId':7,'marketFilters':[4]}"), backend.lastBody("invoice"));
    }

    @Test
    public void eachGroupedSummarySumsTheInvoicesPerItsKey() throws Exception {
        startBackend(INVOICES);
        ApiResult chemists = summary(new ChemistWiseInvoiceSummaryTask(context, listener), ChemistWiseInvoiceSummaryTask::requestSummary);
        ApiResult markets = summary(new MarketWiseInvoiceSummaryTask(context, listener), MarketWiseInvoiceSummaryTask::requestSummary);
        ApiResult products = summary(new ProductWiseInvoiceSummaryTask(context, listener), ProductWiseInvoiceSummaryTask::requestSummary);
        assertEquals(ChemistWiseInvoiceSummaryTask.requestId, chemists.getTask());
        assertEquals(MarketWiseInvoiceSummaryTask.requestId, markets.getTask());
        assertEquals(ProductWiseInvoiceSummaryTask.requestId, products.getTask());
        // Each string reads key, invoice count and summed amount, for example chemist 7 has 2
        // invoices for 30.0.
        assertEquals(List.of("7: 2 for 30.0", "8: 1 for 5.0"), rows(chemists, ChemistWiseInvoiceSummaryDto::getChemistId));
        assertEquals(List.of("3: 1 for 10.0", "4: 2 for 25.0"), rows(markets, MarketWiseInvoiceSummaryDto::getMarketId));
        assertEquals(List.of("1: 2 for 15.0", "2: 1 for 20.0"), rows(products, ProductWiseInvoiceSummaryDto::getProductId));
    }

    @Test
    public void bothTotalSummariesCountAndSumEveryInvoice() throws Exception {
        startBackend(INVOICES);
        ApiResult total = summary(new TotalInvoiceSummaryTask(context, listener), TotalInvoiceSummaryTask::requestSummary);
        ApiResult alt = summary(new TotalInvoiceSummaryAltTask(context, listener), TotalInvoiceSummaryAltTask::requestSummary);
        assertEquals(TotalInvoiceSummaryTask.requestId, total.getTask());
        assertEquals(TotalInvoiceSummaryAltTask.requestId, alt.getTask());
        for (ApiResult result : List.of(total, alt)) {
            TotalCountOfInvoiceSummaryDto sum = (TotalCountOfInvoiceSummaryDto) result.getData();
            // Both the plain and the alternate total count all 3 invoices for 35.0.
            assertEquals(List.of(3L, 35.0), List.of(sum.getCount(), sum.getAmount()));
        }
        // The alternate total reaches its own summary-alt path.
        assertTrue(backend.requests().contains("ms/invoice/summary-alt"));
    }

    @Test
    public void aSummaryWithoutItsDataBlockFails() throws Exception {
        startBackend("{}");
        backend.setFault("invoice", new BackendStandIn.Fault(200, null));
        ApiResult result = summary(new MarketWiseInvoiceSummaryTask(context, listener), MarketWiseInvoiceSummaryTask::requestSummary);
        assertTrue(result.getData() instanceof ApiErrorException);
        // The shown error names the summary endpoint and mentions the missing data.
        assertTrue(shownMessage(), shownMessage().contains("invoice/summary") && shownMessage().contains("Data"));
    }

    /**
     * Casts the result data to a list of summary rows and prints amounts as doubles, so 30 shows
     * as "30.0".
     */
    private static <T extends TotalCountOfInvoiceSummaryDto> List<String> rows(ApiResult result, Function<T, Long> key) {
        return ((List<T>) result.getData()).stream().map(row -> key.apply(row) + ": " + row.getCount() + " for " + row.getAmount())
                .collect(Collectors.toList());
    }
}
