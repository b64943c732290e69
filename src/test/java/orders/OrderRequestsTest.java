/*
 * Runs the order requests against the test backend and checks the results they deliver and the
 * bodies or records the backend got. These cover price previews, submission, filtered and paged
 * lists, today's count and amount per type, and status summaries. When two requests run together,
 * their results are matched by task tag or by content, because their arrival order is not fixed.
 * Requests given a null order must send nothing and deliver nothing.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.dto.dms.OrderItemDTO;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.response.WaitingForApprovalListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import app.alphaorder.AlphaOrderListFetcher;
import app.alphaorder.AlphaOrderPreviewFetcher;
import app.alphaorder.WaitingForApprovalFetcher;
import filter.AlphaOrderFilter;
import order.OrderSummaryAltRequest;
import order.OrderSummaryRequest;
import order2.OrderCountAndAmountLoader;
import order2.OrderPricePreviewer;
import order2.OrderSubmitter;
import testsupport.BackendTest;
import utils.DateUtils;

/** Orders: pricing, submitting, listing and summing them up, driven as the order screens drive them. */
@RunWith(RobolectricTestRunner.class)
public class OrderRequestsTest extends BackendTest {

    /**
     * Turns the progress dialog off and returns the same request for chaining.
     */
    private <T extends BaseRetrofitService> T quiet(T service) {
        service.setProgressDialogVisibility(false);
        return service;
    }

    /**
     * Two products with trade prices 1.5 and 2, which the previews use to price order items by
     * product id.
     */
    private static final String PRODUCTS = "'product': [{'id': 1, 'tradePrice': 1.5}, {'id': 2, 'tradePrice': 2}]";

    /**
     * Builds an order for one chemist from items given as product id and quantity, as the submit
     * test's stored quantity of 2 shows.
     */
    private static OrderRequest order(long chemistId, OrderItemDTO... items) {
        OrderRequest order = new OrderRequest();
        order.setChemistId(chemistId);
        order.setItems(List.of(items));
        return order;
    }

    @Test
    public void anOrderIsPricedFromItsProductsTradePricesByBothPreviewers() throws Exception {
        startBackend("{" + PRODUCTS + "}");
        OrderPricePreviewer previewer = quiet(new OrderPricePreviewer(context, listener));
        AlphaOrderPreviewFetcher fetcher = quiet(new AlphaOrderPreviewFetcher(context, listener));
        // Worked through: 2 of product 1 at 1.5 plus 3 of product 2 at 2 gives 3 + 6 = 9.0. The
        // other preview's single product 2 gives 2.0.
        previewer.previewPrice(order(9, new OrderItemDTO(1L, 2), new OrderItemDTO(2L, 3)));
        fetcher.requestPreview(order(9, new OrderItemDTO(2L, 1)));
        idleUntil(() -> results.size() == 2);
        // Both previews are in flight at once, so their totals are keyed by task tag instead of by
        // position.
        assertEquals(Map.of(OrderPricePreviewer.requestCode, 9.0, AlphaOrderPreviewFetcher.requestId, 2.0), results.stream()
                .collect(Collectors.toMap(ApiResult::getTask, result -> ((PricePreviewDto) result.getData()).getTotalAmount())));
    }

    @Test
    public void aSubmittedOrderIsStoredAndItsNewIdComesBack() throws Exception {
        startBackend("{'order': [{'id': 4}]}");
        OrderSubmitter submitter = quiet(new OrderSubmitter(context, listener));
        submitter.submitOrder(order(9, new OrderItemDTO(1L, 2)));
        ApiResult result = awaitResult();
        assertEquals(OrderSubmitter.requestCode, result.getTask());
        // The seeded order has id 4, so the new order must answer 5 and be stored second, at index
        // 1.
        assertEquals(5L, result.getData());
        JsonObject stored = backend.records("order").get(1);
        assertEquals(9, stored.get("chemistId").getAsLong());
        assertEquals(2, stored.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void noOrderMeansNoCallAndNoResult() throws Exception {
        startBackend("{}");
        // Each request gets a null order; none may send anything to the backend or report any
        // result.
        new OrderSubmitter(context, listener).submitOrder(null);
        new OrderPricePreviewer(context, listener).previewPrice(null);
        new AlphaOrderPreviewFetcher(context, listener).requestPreview(null);
        new OrderSummaryRequest(context, listener).fetchOrderSummary(null);
        new OrderSummaryAltRequest(context, listener).fetchOrderSummary(null);
        idleUntil(() -> true);
        assertTrue(results.isEmpty());
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void ordersArriveFilteredAndPageByPage() throws Exception {
        startBackend("{'order': [{'id': 1}, {'id': 2}, {'id': 3}]}");
        AlphaOrderListFetcher fetcher = new AlphaOrderListFetcher(context, listener);
        // Calendar months count from 0, so month 4 is May and the range goes out as 2024-05-01 to
        // 2024-05-31. The market, invoice type and forwarding role objects go out as their ids.
        fetcher.setFilter(new Gson().fromJson("{'fromDate': {'year': 2024, 'month': 4, 'dayOfMonth': 1},"
                + " 'toDate': {'year': 2024, 'month': 4, 'dayOfMonth': 31}, 'market': {'id': 4},"
                + " 'statusFilter': 'PENDING', 'invoiceType': {'id': 2}, 'chemistId': 9,"
                + " 'forwardedByRole': {'id': 3}}", AlphaOrderFilter.class));
        // Two records per page over three orders gives two pages: ids 1 and 2, then 3. The last
        // body asks for page number 1.
        fetcher.setRecordPerPage(2);
        fetcher.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(AlphaOrderListFetcher.requestId, results.get(1).getTask());
        assertEquals(List.of(1L, 2L), ids(results.get(0)));
        assertEquals(List.of(3L), ids(results.get(1)));
        JsonObject criteria = backend.lastBody("order");
        // The whole body is compared, so any extra or missing field fails the check.
        assertEquals(new JsonParser().parse("{'fromDate':'2024-05-01','toDate':'2024-05-31','pageNumber':1,'recordsPerPage':2,"
                + "'chemistId':9,'marketFilters':[4],'statusFilter':'PENDING','invoiceTypeId':2,"
                + "'forwardedByRoleId':3}"), criteria);
    }

    @Test
    public void ordersWaitingForApprovalComeBackAsAListOrWhole() throws Exception {
        startBackend("{'order': [{'id': 1}, {'id': 2}]}");
        WaitingForApprovalFetcher fetcher = quiet(new WaitingForApprovalFetcher(context, listener));
        WaitingForApprovalListRequestDTO criteria = new WaitingForApprovalListRequestDTO();
        // Page 5 is set on the criteria, yet the request is expected to send page 0.
        criteria.setPageNumber(5);
        fetcher.fetchList(criteria);
        ApiResult list = awaitResult();
        assertEquals(WaitingForApprovalFetcher.requestId, list.getTask());
        assertEquals(List.of(1L, 2L), ids(list));
        assertEquals(0, backend.lastBody("order").get("pageNumber").getAsInt());
        // The results list is not cleared, so the fetch-all answer is the second result. It must
        // be a WaitingForApprovalListResponseData holding both orders.
        fetcher.setFetchAll(true);
        fetcher.fetchList(criteria);
        idleUntil(() -> results.size() == 2);
        assertEquals(2, ((WaitingForApprovalListResponseData) results.get(1).getData()).getContent().size());
    }

    @Test
    public void todaysCountAndAmountAreSummedForTheTypeAsked() throws Exception {
        // The seeded date is formatted with the app's DateUtils, so it matches the form the loader
        // is expected to compare against.
        String today = DateUtils.formatDate(Calendar.getInstance());
        startBackend("{'order': [{'id': 1, 'type': 1, 'date': '" + today + "', 'amount': 20},"
                + " {'id': 2, 'type': 1, 'date': '" + today + "', 'amount': 5.5},"
                + " {'id': 3, 'type': 0, 'date': '" + today + "', 'amount': 100},"
                + " {'id': 4, 'type': 1, 'date': '2020-01-01', 'amount': 100}]}");
        OrderCountAndAmountLoader loader = quiet(new OrderCountAndAmountLoader(context, listener));
        // For type 1 only orders 1 and 2 count: order 3 has type 0 and order 4 is dated 2020. That
        // gives count 2 and amount 20 + 5.5 = 25.5.
        loader.loadCountAndAmount(1);
        ApiResult result = awaitResult();
        DmsOrderCountAndAmountDTO counted = (DmsOrderCountAndAmountDTO) result.getData();
        assertEquals(OrderCountAndAmountLoader.requestCode, result.getTask());
        assertEquals(List.of(2L, 25.5, 1), List.of(counted.getCount(), counted.getAmount(), counted.getType()));

        results.clear();
        // Two loads run together. Only the type-0 load sums to 100, from order 3, so an amount of
        // 100 marks type 0 and any other amount must come with type 1.
        loader.loadCountAndAmount(0);
        loader.loadCountAndAmount(1);
        idleUntil(() -> results.size() == 2);
        for (ApiResult both : results) {
            counted = (DmsOrderCountAndAmountDTO) both.getData();
            assertEquals(counted.getAmount() == 100 ? 0 : 1, counted.getType());
        }
    }

    @Test
    public void bothOrderSummariesSumTheOrdersPerStatus() throws Exception {
        // NEW has two orders, 10 + 5 = 15, and DONE has one of 7. Each summary result, turned back
        // into a JSON tree, must equal exactly this list in this order.
        startBackend("{'order': [{'id': 1, 'status': 'NEW', 'amount': 10}, {'id': 2, 'status': 'NEW', 'amount': 5},"
                + " {'id': 3, 'status': 'DONE', 'amount': 7}]}");
        OrderSummaryRequest summary = quiet(new OrderSummaryRequest(context, listener));
        OrderSummaryAltRequest alt = quiet(new OrderSummaryAltRequest(context, listener));
        summary.fetchOrderSummary(new OrderSummaryRequestDto());
        alt.fetchOrderSummary(new OrderSummaryRequestDto());
        idleUntil(() -> results.size() == 2);
        for (ApiResult result : results) {
            assertEquals(new JsonParser().parse("[{'count': 2, 'amount': 15, 'status': 'NEW'}, {'count': 1, 'amount': 7, 'status': 'DONE'}]"),
                    new Gson().toJsonTree(result.getData()));
        }
        assertEquals(Set.of(OrderSummaryRequest.requestCode, OrderSummaryAltRequest.requestCode),
                results.stream().map(ApiResult::getTask).collect(Collectors.toSet()));
    }

    /**
     * Reads the result data as a list of AlphaOrderListDto and keeps each id in order.
     */
    private static List<Long> ids(ApiResult result) {
        return ((List<AlphaOrderListDto>) result.getData()).stream().map(AlphaOrderListDto::getId).collect(Collectors.toList());
    }
}
