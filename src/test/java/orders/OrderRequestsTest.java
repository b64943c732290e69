package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.dto.dms.OrderItemDTO;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveno.seliconPlus.whiteHorse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.alphaorder.AlphaOrderListFetcher;
import backend.BackendStandIn;
import filter.AlphaOrderFilter;
import order2.OrderPricePreviewer;
import order2.OrderSubmitter;
import testsupport.BackendTest;

/** Orders: pricing, submitting and listing them, driven as the order screens drive them. */
@RunWith(RobolectricTestRunner.class)
public class OrderRequestsTest extends BackendTest {

    private static final String PRODUCTS = "\"product\": [{\"id\": 1, \"tradePrice\": 1.5}, {\"id\": 2, \"tradePrice\": 2}]";

    private static OrderRequest order(long chemistId, OrderItemDTO... items) {
        OrderRequest order = new OrderRequest();
        order.setChemistId(chemistId);
        order.setItems(List.of(items));
        return order;
    }

    @Test
    public void anOrderIsPricedFromItsProductsTradePrices() throws Exception {
        startBackend("{" + PRODUCTS + "}");
        OrderPricePreviewer previewer = new OrderPricePreviewer(context, listener);
        previewer.setProgressDialogVisibility(false);
        previewer.previewPrice(order(9, new OrderItemDTO(1L, 2), new OrderItemDTO(2L, 3)));
        ApiResult result = awaitResult();
        assertEquals(OrderPricePreviewer.requestCode, result.getTask());
        assertEquals(9.0, ((PricePreviewDto) result.getData()).getTotalAmount(), 0.001);
    }

    @Test
    public void aProductTheServerDoesNotKnowFailsThePreview() throws Exception {
        startBackend("{" + PRODUCTS + "}");
        OrderPricePreviewer previewer = new OrderPricePreviewer(context, listener);
        previewer.setProgressDialogVisibility(false);
        previewer.previewPrice(order(9, new OrderItemDTO(7L, 1)));
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals(context.getString(R.string.common_internal_server_error), shownMessage());
    }

    @Test
    public void aSubmittedOrderIsStoredAndItsNewIdComesBack() throws Exception {
        startBackend("{\"order\": [{\"id\": 4}]}");
        OrderSubmitter submitter = new OrderSubmitter(context, listener);
        submitter.setProgressDialogVisibility(false);
        submitter.submitOrder(order(9, new OrderItemDTO(1L, 2)));
        ApiResult result = awaitResult();
        assertEquals(OrderSubmitter.requestCode, result.getTask());
        assertEquals(5L, result.getData());
        JsonObject stored = backend.records("order").get(1);
        assertEquals(9, stored.get("chemistId").getAsLong());
        assertEquals(2, stored.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void anAnswerWithoutTheNewIdIsAnError() throws Exception {
        startBackend("{}");
        backend.setFault("order", new BackendStandIn.Fault(200, null));
        OrderSubmitter submitter = new OrderSubmitter(context, listener);
        submitter.setProgressDialogVisibility(false);
        submitter.submitOrder(order(9));
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertTrue(shownMessage(), shownMessage().contains("order/submit") && shownMessage().contains("Data"));
    }

    @Test
    public void noOrderMeansNoCallAndNoResult() throws Exception {
        startBackend("{}");
        new OrderSubmitter(context, listener).submitOrder(null);
        new OrderPricePreviewer(context, listener).previewPrice(null);
        idleUntil(() -> true);
        assertTrue(results.isEmpty());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void ordersArriveFilteredAndPageByPage() throws Exception {
        startBackend("{\"order\": [{\"id\": 1}, {\"id\": 2}, {\"id\": 3}]}");
        AlphaOrderListFetcher fetcher = new AlphaOrderListFetcher(context, listener);
        fetcher.setFilter(new Gson().fromJson("{\"fromDate\": {\"year\": 2024, \"month\": 4, \"dayOfMonth\": 1},"
                + " \"toDate\": {\"year\": 2024, \"month\": 4, \"dayOfMonth\": 31}, \"market\": {\"id\": 4},"
                + " \"statusFilter\": \"PENDING\", \"invoiceType\": {\"id\": 2}, \"chemistId\": 9,"
                + " \"forwardedByRole\": {\"id\": 3}}", AlphaOrderFilter.class));
        fetcher.setRecordPerPage(2);
        fetcher.setProgressDialogVisibility(false);
        fetcher.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(AlphaOrderListFetcher.requestId, results.get(1).getTask());
        assertEquals(List.of(1L, 2L), ids(results.get(0)));
        assertEquals(List.of(3L), ids(results.get(1)));
        JsonObject criteria = backend.lastBody("order");
        assertEquals(new JsonParser().parse("{\"fromDate\":\"2024-05-01\",\"toDate\":\"2024-05-31\",\"pageNumber\":1,\"recordsPerPage\":2,"
                + "\"chemistId\":9,\"marketFilters\":[4],\"statusFilter\":\"PENDING\",\"invoiceTypeId\":2,"
                + "\"forwardedByRoleId\":3}"), criteria);
    }

    @Test
    public void aFailingOrderListShowsTheServersMessage() throws Exception {
        startBackend("{}");
        backend.setFault("order", new BackendStandIn.Fault(200, "Orders are offline"));
        AlphaOrderListFetcher fetcher = new AlphaOrderListFetcher(context, listener);
        fetcher.setProgressDialogVisibility(false);
        fetcher.request();
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Orders are offline", shownMessage());
    }

    private static List<Long> ids(ApiResult result) {
        return ((List<AlphaOrderListDto>) result.getData()).stream().map(AlphaOrderListDto::getId).collect(Collectors.toList());
    }
}
