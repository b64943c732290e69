/*
 * Sends the daily, monthly and quarterly sales target requests and the campaign list request to a
 * seeded backend. For each one it checks the task value of the result, the data returned, and the
 * criteria the backend last received for that endpoint, read through backend.lastBody. Two error
 * paths are also checked: a reply with status 200 that carries a message, and one with no message.
 * Each must give an ApiErrorException result and show the matching text in an alert dialog.
 */
package targets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.AvailableOptionalSpecialCampaignDto;
import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import app.campaign.AvailableOptionalSpecialCampaignList;
import app.dormenix.SalesTargetMonthRequest;
import app.dormenix.SalesTargetQuarterRequest;
import backend.BackendStandIn;
import salestarget.DailySalesTargetRequest;
import salestarget2.MarketSalesTargetLoader;
import testsupport.BackendTest;

/** Sales targets by day, month and quarter, and the campaigns a doctor may join. */
@RunWith(RobolectricTestRunner.class)
public class SalesTargetsAndCampaignsTest extends BackendTest {

    /**
     * The first target has market North, an amount and product Vitamin; the second has only market
     * South. markets() expects North then South, and the quarter test reads the first target's
     * product.
     */
    private static final String TARGETS = "[{\"id\": 1, \"market\": {\"id\": 4, \"name\": \"North\"}, \"targetAmount\": 500,"
            + " \"product\": {\"id\": 2, \"name\": \"Vitamin\"}}, {\"id\": 2, \"market\": {\"id\": 5, \"name\": \"South\"}}]";

    /**
     * Same sequence as in the other request tests: clear, hide the dialog, send, and return the
     * first result.
     */
    private ApiResult run(BaseRetrofitService request) throws InterruptedException {
        results.clear();
        request.setProgressDialogVisibility(false);
        request.request();
        return awaitResult();
    }

    /**
     * Unchecked cast of the result data, mapped to each target's market name in order.
     */
    private static List<String> markets(Object targets) {
        return ((List<? extends MarketSalesTargetDTO>) targets).stream()
                .map(target -> target.getMarket().getName()).collect(Collectors.toList());
    }

    @Test
    public void targetsOfTheChosenDayOrMonthComeBack() throws Exception {
        startBackend("{\"market-product-sales-target\": " + TARGETS + ", \"market-sales-target\": " + TARGETS
                + ", \"daily-sales-target\": " + TARGETS + "}");
        // The calendar carries a time of day, but the expected daily criteria hold only the date
        // part, used as both fromDate and toDate.
        Calendar march = new GregorianCalendar(2024, Calendar.MARCH, 10, 15, 30);
        SalesTargetMonthRequest month = new SalesTargetMonthRequest(context, listener);
        month.setMonth(march);
        MarketSalesTargetLoader market = new MarketSalesTargetLoader(context, listener);
        market.setDate(march);
        DailySalesTargetRequest daily = new DailySalesTargetRequest(context, listener);
        daily.setDate(march);
        // Each row: the request, its expected task value, the seed key whose last body is read,
        // and the criteria fields expected in that body.
        Object[][] table = {
                {month, SalesTargetMonthRequest.requestCode, "market-product-sales-target", "{\"month\": 3, \"year\": 2024}"},
                {market, MarketSalesTargetLoader.requestCode, "market-sales-target", "{\"month\": 3, \"year\": 2024}"},
                {daily, DailySalesTargetRequest.salesTargetTag, "daily-sales-target",
                        "{\"fromDate\": \"2024-03-10\", \"toDate\": \"2024-03-10\"}"}};
        for (Object[] row : table) {
            ApiResult result = run((BaseRetrofitService) row[0]);
            assertEquals(row[1], result.getTask());
            assertEquals(List.of("North", "South"), markets(result.getData()));
            // Only the fields named in the expected JSON are compared; any other fields in the
            // body are ignored.
            JsonObject criteria = backend.lastBody((String) row[2]);
            new JsonParser().parse((String) row[3]).getAsJsonObject().entrySet()
                    .forEach(field -> assertEquals(row[2] + "", field.getValue(), criteria.get(field.getKey())));
        }
    }

    @Test
    public void aQuarterAsksForItsThreeMonthsAndAnUnknownOneForNone() throws Exception {
        startBackend("{\"market-product-sales-target\": " + TARGETS + "}");
        SalesTargetQuarterRequest request = new SalesTargetQuarterRequest(context, listener);
        // Quarter 2 must ask for months 4 to 6 of the current year, taken from
        // Calendar.getInstance.
        request.setQuarter(2);
        ApiResult result = run(request);
        assertEquals(SalesTargetQuarterRequest.requestCode, result.getTask());
        assertEquals("Vitamin", ((List<MarketProductTargetInQuarterDTO>) result.getData()).get(0).getProduct().getName());
        JsonObject criteria = backend.lastBody("market-product-sales-target");
        assertEquals(List.of(4, 6, Calendar.getInstance().get(Calendar.YEAR)), List.of(criteria.get("fromMonth").getAsInt(),
                criteria.get("toMonth").getAsInt(), criteria.get("year").getAsInt()));
        // A quarter outside 1 to 4 sends 0 for both months; the year is not checked here.
        request.setQuarter(9);
        run(request);
        criteria = backend.lastBody("market-product-sales-target");
        assertEquals(List.of(0, 0), List.of(criteria.get("fromMonth").getAsInt(), criteria.get("toMonth").getAsInt()));
    }

    @Test
    public void onlyTheDoctorsCampaignsInTheCampaignComeBack() throws Exception {
        // Of the three campaigns, only id 1 matches both doctor 5 and campaign 9.
        startBackend("{\"optional-special-campaign\": [{\"id\": 1, \"name\": \"Heart week\", \"doctorId\": 5, \"campaignId\": 9},"
                + " {\"id\": 2, \"name\": \"Other doctor\", \"doctorId\": 6, \"campaignId\": 9},"
                + " {\"id\": 3, \"name\": \"Other campaign\", \"doctorId\": 5, \"campaignId\": 8}]}");
        AvailableOptionalSpecialCampaignList request = new AvailableOptionalSpecialCampaignList(context, listener);
        request.setProgressDialogVisibility(false);
        // loadCampaigns is used instead of request(), with doctor id 5 and campaign id 9.
        request.loadCampaigns(5L, 9L);
        ApiResult result = awaitResult();
        assertEquals(AvailableOptionalSpecialCampaignList.tag, result.getTask());
        assertEquals(List.of("Heart week"), ((List<AvailableOptionalSpecialCampaignDto>) result.getData()).stream()
                .map(AvailableOptionalSpecialCampaignDto::getName).collect(Collectors.toList()));
    }

    @Test
    public void anErrorReplyOrAMissingDataBlockIsShownAndReported() throws Exception {
        startBackend("{}");
        // A status of 200 with a message must still count as an error and show that message; the
        // daily fault has no message at all.
        backend.setFault("optional-special-campaign", new BackendStandIn.Fault(200, "Campaign is over"));
        backend.setFault("daily-sales-target", new BackendStandIn.Fault(200, null));
        AvailableOptionalSpecialCampaignList campaigns = new AvailableOptionalSpecialCampaignList(context, listener);
        campaigns.setProgressDialogVisibility(false);
        campaigns.loadCampaigns(5L, 9L);
        // results is still empty at this point, so awaitResult returns the campaign result; run()
        // clears it before the daily request.
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Campaign is over", shownMessage());
        assertTrue(run(new DailySalesTargetRequest(context, listener)).getData() instanceof ApiErrorException);
        // With no message in the reply, the shown text ends with the endpoint path followed by
        // "Data is missing".
        assertTrue(shownMessage(), shownMessage().endsWith("daily-sales-target/list: Data is missing"));
    }
}
