/*
 * Tests the signed-in user's sample stock requests against a local backend seeded with two stock
 * rows. signIn saves user 7 to the session before any request whose criteria should carry a
 * userId. productNames flattens each row into its name, code and whole quantity so that lists
 * compare as strings. The tests cover the filtered list, paged delivery with its completion flag,
 * allocation and usage for one month, approval, and two error replies: one with a message and one
 * without a data block.
 */
package sample.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SampleStockDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.CustomPaginatedListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendStandIn;
import helper.UserSession;
import model.SampleStockAllocationFilter;
import model.SampleStockFilter;
import model.SampleStockUsageFilter;
import testsupport.BackendTest;

/** The session user's sample stock: the list, its allocations and usage, and approving an allocation. */
@RunWith(RobolectricTestRunner.class)
public class SampleStockRequestsTest extends BackendTest {

    /**
     * Two rows, Vitamin with quantity 12 and Pen with quantity 3, reused as the seed for the stock
     * collection and the allocation collection.
     */
    private static final String STOCK = "[{\"id\": 1, \"product\": {\"id\": 11, \"name\": \"Vitamin\", \"code\": \"V1\"},"
            + " \"quantity\": 12}, {\"id\": 2, \"product\": {\"id\": 12, \"name\": \"Pen\", \"code\": \"P1\"}, \"quantity\": 3}]";

    /**
     * Requests read the user id from the session, so every test that checks userId 7 in the
     * criteria calls this first.
     */
    private void signIn() {
        UserSession.saveUser(context, new Gson().fromJson("{\"id\": 7}", UserDTO.class));
    }

    /**
     * Joins product name, code and quantity cut to an int, so the first seeded row reads Vitamin
     * V1 12.
     */
    private static List<String> productNames(List<SampleStockDTO> rows) {
        return rows.stream().map(row -> row.getProduct().getName() + " " + row.getProduct().getCode() + " "
                + row.getQuantity().intValue()).collect(Collectors.toList());
    }

    @Test
    public void theUsersGiftStockComesBackAsStockRows() throws Exception {
        startBackend("{\"sample-stock\": " + STOCK + "}");
        signIn();
        SampleStockList request = new SampleStockList(context, listener);
        // The Gift filter is expected to send gift true and neither the sample flag nor the ppm
        // flag.
        request.setFilter(new SampleStockFilter("Gift"));
        request.setProgressDialogVisibility(false);
        request.request();
        ApiResult result = awaitResult();
        assertEquals(SampleStockList.requestCode, result.getTask());
        assertEquals(List.of("Vitamin V1 12", "Pen P1 3"), productNames((List<SampleStockDTO>) result.getData()));
        JsonObject criteria = backend.lastBody("sample-stock");
        assertEquals(7, criteria.get("userId").getAsLong());
        assertTrue(criteria.get("gift").getAsBoolean());
        assertFalse(criteria.has("sample") || criteria.has("ppm"));
    }

    @Test
    public void paginatedStockSaysWhenTheLastPageIsIn() throws Exception {
        startBackend("{\"sample-stock\": " + STOCK + "}");
        signIn();
        SampleStockList request = new SampleStockList(context, listener);
        // One record per page over two rows gives two results; only the second reports all data
        // fetched, and the requestFrom value is carried through to it.
        request.setPaginated(true);
        request.setRequestFrom("stock");
        request.setRecordPerPage(1);
        request.setProgressDialogVisibility(false);
        request.request();
        idleUntil(() -> results.size() == 2);
        CustomPaginatedListResponse<SampleStockDTO> first = (CustomPaginatedListResponse<SampleStockDTO>) results.get(0).getData();
        CustomPaginatedListResponse<SampleStockDTO> last = (CustomPaginatedListResponse<SampleStockDTO>) results.get(1).getData();
        assertEquals(List.of("Vitamin V1 12"), productNames(first.getList()));
        assertEquals(List.of("Pen P1 3"), productNames(last.getList()));
        assertEquals(List.of(false, true), List.of(first.isAllDataFetched(), last.isAllDataFetched()));
        assertEquals("stock", last.getRequestFrom());
    }

    @Test
    public void allocationsAndUsageComeBackForTheUserAndMonth() throws Exception {
        startBackend("{\"sample-stock-allocation\": " + STOCK + ", \"sample-stock-usage\": [{\"id\": 1, \"allocated\": 5,"
                + " \"used\": 2, \"remaining\": 3}]}");
        signIn();
        // Both period filters take the same calendar; the month is expected one-based in the
        // criteria, so MARCH arrives as 3.
        Calendar march = new GregorianCalendar(2024, Calendar.MARCH, 10);
        SampleStockAllocationList allocations = new SampleStockAllocationList(context, listener);
        allocations.setPeriod(new SampleStockAllocationFilter(march));
        SampleStockUsageReport usage = new SampleStockUsageReport(context, listener);
        usage.setPeriod(new SampleStockUsageFilter(march));
        // Each row holds the request, its expected tag, the collection whose last body is checked,
        // and the expected content size: 2 allocations from the stock seed and 1 usage row.
        Object[][] table = {{allocations, SampleStockAllocationList.requestCode, "sample-stock-allocation", 2},
                {usage, SampleStockUsageReport.requestCode, "sample-stock-usage", 1}};
        for (Object[] row : table) {
            // Clearing results before each request keeps each row's result apart from the previous
            // row's.
            results.clear();
            ((BaseRetrofitService) row[0]).setProgressDialogVisibility(false);
            ((BaseRetrofitService) row[0]).request();
            ApiResult result = awaitResult();
            assertEquals(row[1], result.getTask());
            assertEquals(row[3], ((BaseListResponseData<?>) result.getData()).getContent().size());
            JsonObject criteria = backend.lastBody((String) row[2]);
            assertEquals(List.of(7, 3, 2024), List.of(criteria.get("userId").getAsInt(),
                    criteria.get("month").getAsInt(), criteria.get("year").getAsInt()));
        }
        // The allocation request is expected to have asked for PENDING allocations, and by now to
        // report its download complete.
        assertEquals("PENDING", backend.lastBody("sample-stock-allocation").get("approveFilter").getAsString());
        assertTrue(allocations.isDownloadCompleted());
    }

    @Test
    public void anApprovedAllocationIsMarkedApproved() throws Exception {
        startBackend("{\"sample-stock-allocation\": " + STOCK + "}");
        SampleStockApprove request = new SampleStockApprove(context, listener);
        request.setProgressDialogVisibility(false);
        // A null decision is expected to send nothing: only the second call produces a result,
        // which is why exactly one result is asserted.
        request.approve(null);
        ApproveDisapproveDTO decision = new ApproveDisapproveDTO();
        decision.setId(2L);
        decision.setIsApproved(true);
        request.approve(decision);
        ApiResult result = awaitResult();
        assertEquals(List.of(SampleStockApprove.requestCode, true), List.of(result.getTask(), result.getData()));
        assertEquals(1, results.size());
        // Index 1 of the stored allocations is id 2, the allocation just approved.
        assertTrue(backend.records("sample-stock-allocation").get(1).get("isApproved").getAsBoolean());
    }

    @Test
    public void anErrorReplyOrAMissingDataBlockIsShownAndReported() throws Exception {
        startBackend("{}");
        backend.setFault("sample-stock", new BackendStandIn.Fault(200, "Stock is being counted"));
        // The list endpoint gets an error reply with a message and the approve endpoint gets a
        // reply without a data block, so the two shown messages differ: first the server's text,
        // then the endpoint path followed by Data.
        backend.setFault("sample-stock-allocation", new BackendStandIn.Fault(200, null));
        SampleStockList list = new SampleStockList(context, listener);
        list.setProgressDialogVisibility(false);
        list.request();
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Stock is being counted", shownMessage());
        // Cleared so that the approve request's result is the one awaited next.
        results.clear();
        SampleStockApprove approve = new SampleStockApprove(context, listener);
        approve.setProgressDialogVisibility(false);
        approve.approve(new ApproveDisapproveDTO());
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertTrue(shownMessage(), shownMessage().contains("sample-stock-allocation/approve: Data"));
    }
}
