/*
 * Checks three list requests against a started backend: the product and competitor list, the
 * SynoRio seen-Rx list and the MarketRxCount list. Seeds are built as JSON strings, and results
 * are reduced to ids or compared as Gson JSON. The criteria each request sent are read back
 * through backend.lastBody.
 */
package chemists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.prescription.MarketRxCount;
import app.synorio.SynoRioList;
import helper.UserSession;
import model.RxCountFilter;
import model.SeenRxFilter;
import product.fetch.ProductAndCompetitorListRequest;
import testsupport.BackendTest;

/** The list requests of products with competitors, seen Rx and Rx counts per market. */
@RunWith(RobolectricTestRunner.class)
public class ListRequestsTest extends BackendTest {

    private static final Gson GSON = new Gson();
    private static final String JANUARY_5 = "{\"year\": 2024, \"month\": 0, \"dayOfMonth\": 5, \"hourOfDay\": 0, \"minute\": 0, \"second\": 0}";

    /**
     * Casts a delivered list to BaseEntityDTO and keeps the ids in order.
     */
    private static List<Long> ids(Object list) {
        return ((List<BaseEntityDTO>) list).stream().map(BaseEntityDTO::getId).collect(Collectors.toList());
    }

    /**
     * Builds one product, Ace, with id 1, plus napaCount products named Napa 0 upward with ids
     * from 2; for 501 that gives ids 2 to 502.
     */
    private String products(int napaCount) {
        StringBuilder seed = new StringBuilder("{\"product-and-competitor\": [{\"id\": 1, \"name\": \"Ace\"}");
        for (int i = 0; i < napaCount; i++) {
            seed.append(", {\"id\": ").append(i + 2).append(", \"name\": \"Napa ").append(i).append("\"}");
        }
        return seed.append("]}").toString();
    }

    @Test
    public void productsMatchingTheSearchKeyComeInPagesOf500ToTheLast() throws Exception {
        startBackend(products(501));
        ProductAndCompetitorListRequest request = new ProductAndCompetitorListRequest(context, listener);
        request.setSearchKey("napa");
        // A page size of 10 is set, yet the criteria carry 500, so the request uses its own page
        // size. The 501 matches arrive as 500 and then 1, the last being id 502, and the key
        // filters Ace out.
        request.setRecordPerPage(10);
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(ProductAndCompetitorListRequest.requestId, results.get(1).getTask());
        assertEquals(500, ids(results.get(0).getData()).size());
        assertEquals(List.of(502L), ids(results.get(1).getData()));
        // After the last page, the request reports its download as complete.
        assertTrue(request.isDownloadCompleted());
        JsonObject criteria = backend.lastBody("product-and-competitor");
        assertEquals(500, criteria.get("recordsPerPage").getAsInt());
        assertEquals("napa", criteria.get("searchKey").getAsString());
    }

    @Test
    public void onlyTheFirstProductPageComesWhenNotAllPagesAreWanted() throws Exception {
        startBackend(products(501));
        ProductAndCompetitorListRequest request = new ProductAndCompetitorListRequest(context, listener);
        request.setFetchAllPages(false);
        request.request();
        awaitResult();
        // The pause and the idle give a second page request time to appear, so one result and one
        // backend request show that paging stopped after the first page.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(1, results.size());
        assertEquals(1, backend.requests().size());
    }

    @Test
    public void theUsersSeenRxOfTheFilteredMarketComePageByPage() throws Exception {
        // Records 1 and 2 are in market 3 and record 3 is in market 8, so pages of one give ids 1
        // then 2.
        startBackend("{\"seen-rx\": [{\"id\": 1, \"marketId\": 3}, {\"id\": 2, \"marketId\": 3}, {\"id\": 3, \"marketId\": 8}]}");
        // The signed-in user's id, 7, goes out as userId.
        UserSession.saveUser(context, GSON.fromJson("{\"id\": 7}", UserDTO.class));
        SynoRioList request = new SynoRioList(context, listener);
        request.setRecordPerPage(1);
        request.setDoctorId(9L);
        request.setFilter(GSON.fromJson("{\"approveFilter\": \"APPROVED\", \"fromDate\": " + JANUARY_5
                + ", \"market\": {\"id\": 3}}", SeenRxFilter.class));
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(SynoRioList.requestCode, results.get(1).getTask());
        assertEquals(List.of(1L), ids(results.get(0).getData()));
        assertEquals(List.of(2L), ids(results.get(1).getData()));
        JsonObject criteria = backend.lastBody("seen-rx");
        assertEquals(7, criteria.get("userId").getAsLong());
        assertEquals(9, criteria.get("doctorId").getAsLong());
        assertEquals("2024-01-05", criteria.get("fromDate").getAsString());
        assertEquals("APPROVED", criteria.get("approveFilter").getAsString());
        assertFalse(criteria.has("subOrdinatesOnly"));
    }

    @Test
    public void aSupervisorAsksForTheSubordinatesSeenRxOnly() throws Exception {
        startBackend("{}");
        UserSession.saveUser(context, GSON.fromJson("{\"id\": 7}", UserDTO.class));
        SynoRioList request = new SynoRioList(context, listener);
        // User role 4 replaces userId with subOrdinatesOnly in the criteria.
        request.setUserRole(4);
        request.request();
        awaitResult();
        JsonObject criteria = backend.lastBody("seen-rx");
        assertTrue(criteria.get("subOrdinatesOnly").getAsBoolean());
        assertFalse(criteria.has("userId"));
    }

    @Test
    public void rxCountsOfTheFilteredMarketComeBack() throws Exception {
        String count = "{\"market\": {\"id\": 3, \"name\": \"North\"}, \"totalRxCount\": 12}";
        // The replace puts marketId 3 in front of the first record's market so that only it
        // matches; the second record is in market 8.
        startBackend("{\"market-rx-count\": [" + count.replace("{\"market", "{\"marketId\": 3, \"market")
                + ", {\"marketId\": 8, \"totalRxCount\": 1}]}");
        MarketRxCount request = new MarketRxCount(context, listener);
        // The market here is keyed marketId rather than id. The level and prescription type ids go
        // out as the flat fields marketLevelId and prescriptionTypeId.
        request.setFilter(GSON.fromJson("{\"toDate\": " + JANUARY_5 + ", \"market\": {\"marketId\": 3},"
                + " \"marketLevel\": {\"id\": 2}, \"prescriptionType\": {\"typeId\": 5}}", RxCountFilter.class));
        request.request();
        // The expected data is the seeded count with spaces removed and without marketId, which
        // does not appear in the delivered data.
        assertEquals("[" + count.replace(" ", "") + "]", GSON.toJson(awaitResult().getData()));
        assertEquals(MarketRxCount.requestCode, results.get(0).getTask());
        JsonObject criteria = backend.lastBody("market-rx-count");
        assertEquals(2, criteria.get("marketLevelId").getAsLong());
        assertEquals(5, criteria.get("prescriptionTypeId").getAsLong());
        assertEquals("2024-01-05", criteria.get("toDate").getAsString());
    }
}
