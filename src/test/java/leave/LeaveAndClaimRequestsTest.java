/*
 * Calls the leave, mileage claim, TA/DA claim, TA/DA rule and expense claim requests against the
 * test backend. It checks the result each one delivers to the shared listener, and the body the
 * backend received or the record it stored. Most requests are described as a Call row: the backend
 * collection, the tag the result must carry, and a lambda that builds and sends the request. call
 * clears earlier results, runs that lambda and waits for one result. List requests that select
 * between the user's own records and subordinates' records are described as Lister rows, which
 * build one request per mode. Tests whose requests read the signed-in user sign one in first with
 * signIn.
 */
package leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.ClaimTaDaByTourPlanDTO;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserDistanceWiseCyvaNexDto;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.stream.Collectors;

import app.cyvanex.CyvaNexAddRequest;
import app.lanterix.LanteRixApprover;
import app.lanterix.LanteRixCreator;
import app.lanterix.LanteRixDetailsLoader;
import app.lanterix.LanteRixListLoader;
import app.lanterix.LanteRixSaver;
import app.lanterix.LanteRixSummaryLoader;
import backend.BackendStandIn;
import filter.ExpenseClaimSummaryFilter;
import helper.UserSession;
import leave.LeaveAccountListService;
import leave.UserLeaveAddService;
import leave.UserLeaveApproveService;
import leave.UserLeaveDetailsService;
import leave.UserLeaveListService;
import leave.UserLeaveUpdateService;
import mileage.MileageClaimAddRequest;
import mileage.MileageClaimApproveRequest;
import mileage.MileageClaimListRequest;
import model.TaDaClaimFilter;
import tada.claim.ClaimTaDaByTourPlanRequest;
import tada.claim.TaDaClaimApproveRequest;
import tada.claim.TaDaClaimListRequest;
import testsupport.BackendTest;

/** Leave, mileage, TA/DA claim, TA/DA rule and expense claim requests, called the way their screens call them. */
@RunWith(RobolectricTestRunner.class)
public class LeaveAndClaimRequestsTest extends BackendTest {

    /**
     * One shared Gson turns the JSON strings in these tests into DTOs, filters and JsonObjects.
     */
    private static final Gson GSON = new Gson();
    /**
     * Gson writes a Calendar as these fields, and Calendar months count from 0. So month 2 is
     * March, which is why the criteria below read 2024-03-05 and the summary sends month 3.
     */
    private static final String MARCH_5 = "{\"year\": 2024, \"month\": 2, \"dayOfMonth\": 5, \"hourOfDay\": 15,"
            + " \"minute\": 30, \"second\": 0}";

    /** A class a screen calls once: the collection it writes to, its tag, and the call with a listener. */
    private record Call(String collection, Integer tag, Consumer<ApiResultListener> call) {
    }

    /** A list class with an own/subordinate selector: the value that asks for subordinates, and its construction. */
    private record Lister(String collection, Integer tag, int subordinates, IntFunction<BaseRetrofitService> create) {
    }

    /**
     * Turns the progress dialog off and returns the same request, so a lambda can chain the call
     * it sends.
     */
    private <T extends BaseRetrofitService> T quiet(T request) {
        request.setProgressDialogVisibility(false);
        return request;
    }

    private static <T> T from(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Saves a session user that carries nothing but the given id. Requests that read the signed-in
     * user are then expected to send this id as userId.
     */
    private void signIn(long id) {
        UserSession.saveUser(context, from("{\"id\": " + id + "}", UserDTO.class));
    }

    /**
     * Earlier results are cleared first so that awaitResult returns this call's result. The
     * collection name is passed as the assertion message, so a failing row names itself.
     */
    private ApiResult call(Call row) throws InterruptedException {
        results.clear();
        row.call.accept(listener);
        ApiResult result = awaitResult();
        assertEquals(row.collection, row.tag, result.getTask());
        return result;
    }

    /**
     * Expense claim lists arrive wrapped in LanteRixListResponseData while the other lists arrive
     * as a plain List. This unwraps either form to the list of records.
     */
    private static List<?> content(Object data) {
        return data instanceof LanteRixListResponseData ? ((LanteRixListResponseData) data).getContent() : (List<?>) data;
    }

    @Test
    public void addsStoreWhatWasSentAndAnswerTheStoredId() throws Exception {
        startBackend("{\"user-leave\": [{\"id\": 4, \"note\": \"Old\"}]}");
        String leave = "{\"note\": \"Fever\"}";
        String claim = "{\"expense\": 12.5}";
        // Each Call is paired with the JSON whose fields must reappear in the stored record. Both
        // expense-claim rows add to the same collection.
        Map<Call, String> sent = Map.of(
                new Call("user-leave", UserLeaveAddService.requestCode, l -> quiet(new UserLeaveAddService(context, l))
                        .add(from(leave, UserLeaveDTO.class))), leave,
                new Call("mileage-claim", MileageClaimAddRequest.requestCode, l -> quiet(new MileageClaimAddRequest(context, l))
                        .addMileageClaim(from("{\"mileage\": 42.0}", MileageClaimDTO.class))), "{\"mileage\": 42.0}",
                new Call("ta-da-claim", ClaimTaDaByTourPlanRequest.requestId, l -> quiet(new ClaimTaDaByTourPlanRequest(context, l))
                        .submitClaim(from("{\"tourPlanId\": 8}", ClaimTaDaByTourPlanDTO.class))), "{\"tourPlanId\": 8}",
                new Call("user-distance-wise-ta-da-rule", CyvaNexAddRequest.requestId, l -> quiet(new CyvaNexAddRequest(context, l))
                        .addRule(from("{\"hqLatitude\": 23.75}", UserDistanceWiseCyvaNexDto.class))), "{\"hqLatitude\": 23.75}",
                new Call("expense-claim", LanteRixCreator.tag, l -> quiet(new LanteRixCreator(context, l))
                        .create(from(claim, LanteRixDTO.class))), claim,
                new Call("expense-claim", LanteRixSaver.tag, l -> quiet(new LanteRixSaver(context, l))
                        .save(from(claim, LanteRixDTO.class))), claim);
        for (Map.Entry<Call, String> row : sent.entrySet()) {
            List<JsonObject> stored = backend.records(row.getKey().collection);
            // The expected id is one above the last stored id, or 1 for an empty collection. So
            // the seeded user-leave record 4 makes the add answer 5, and an empty mileage-claim
            // collection answers 1. The id is worked out per row just before its call, because
            // Map.of iterates in no fixed order and the second expense-claim add must follow the
            // first.
            long expectedId = stored.isEmpty() ? 1 : stored.get(stored.size() - 1).get("id").getAsLong() + 1;
            assertEquals(expectedId, call(row.getKey()).getData());
            // The same list is read again after the call, so records is expected to return the
            // live collection, now ending with the new record.
            JsonObject record = stored.get(stored.size() - 1);
            assertEquals(expectedId, record.get("id").getAsLong());
            // Every field of the sent JSON is compared as a string with the stored field. A number
            // must therefore come back in the same text form it was sent in.
            from(row.getValue(), JsonObject.class).entrySet().forEach(field ->
                    assertEquals(field.getValue().getAsString(), record.get(field.getKey()).getAsString()));
        }
    }

    @Test
    public void anUpdateReplacesTheLeaveAndANullLeaveIsSentEmpty() throws Exception {
        startBackend("{\"user-leave\": [{\"id\": 4, \"note\": \"Old\"}]}");
        // The update answers the id of the leave it replaced, 4. The seeded record at index 0 now
        // holds the new note rather than a second record being added.
        assertEquals(4L, call(new Call("user-leave", UserLeaveUpdateService.requestCode, l -> quiet(new UserLeaveUpdateService(context, l))
                .update(from("{\"id\": 4, \"note\": \"Fever\"}", UserLeaveDTO.class)))).getData());
        assertEquals("Fever", backend.records("user-leave").get(0).get("note").getAsString());
        // Adding a null leave still stores a record and answers id 5, the next after 4. That
        // record has no field but id, so the null leave went out as an empty body.
        assertEquals(5L, call(new Call("user-leave", UserLeaveAddService.requestCode, l -> quiet(new UserLeaveAddService(context, l))
                .add(null))).getData());
        assertEquals(List.of("id"), List.copyOf(backend.records("user-leave").get(1).keySet()));
    }

    @Test
    public void approvalsStoreTheDecisionAndEchoIt() throws Exception {
        // Each collection holds a single record with id 3, which every approval below targets.
        startBackend("{\"user-leave\": [{\"id\": 3}], \"mileage-claim\": [{\"id\": 3}], \"ta-da-claim\": [{\"id\": 3}],"
                + " \"expense-claim\": [{\"id\": 3}]}");
        for (Call row : List.of(
                new Call("user-leave", UserLeaveApproveService.requestCode, l -> quiet(new UserLeaveApproveService(context, l))
                        .approve(3L, false)),
                new Call("mileage-claim", MileageClaimApproveRequest.requestCode, l -> quiet(new MileageClaimApproveRequest(context, l))
                        .approveMileageClaim(3L, false)),
                new Call("ta-da-claim", TaDaClaimApproveRequest.requestId, l -> quiet(new TaDaClaimApproveRequest(context, l))
                        .approveClaim(3L, false)),
                new Call("expense-claim", LanteRixApprover.tag, l -> quiet(new LanteRixApprover(context, l)).approve(3L, false)))) {
            // Each approval sent with false must answer false and leave isApproved false on record
            // 3.
            assertEquals(row.collection, false, call(row).getData());
            assertFalse(row.collection, backend.records(row.collection).get(0).get("isApproved").getAsBoolean());
        }
    }

    @Test
    public void detailsAnswerTheStoredRecord() throws Exception {
        startBackend("{\"user-leave\": [{\"id\": 3, \"note\": \"Fever\"}, {\"id\": 4}],"
                + " \"expense-claim\": [{\"id\": 3}, {\"id\": 4}]}");
        // Both details requests answer a typed DTO: the leave with id 3 keeps its seeded note, and
        // the expense claim keeps its id 4.
        UserLeaveDTO leave = (UserLeaveDTO) call(new Call("user-leave", UserLeaveDetailsService.requestCode,
                l -> quiet(new UserLeaveDetailsService(context, l)).fetchDetails(3L))).getData();
        assertEquals("Fever", leave.getNote());
        LanteRixDTO claim = (LanteRixDTO) call(new Call("expense-claim", LanteRixDetailsLoader.tag,
                l -> quiet(new LanteRixDetailsLoader(context, l)).loadDetails(4L))).getData();
        assertEquals(4L, (long) claim.getId());
    }

    @Test
    public void theUsersLeaveAccountsOfThisYearComeBack() throws Exception {
        // The Sick account is marked inactive, so only the Casual account is expected to come
        // back.
        startBackend("{\"leave-account\": [{\"id\": 1, \"name\": \"Casual\"}, {\"id\": 2, \"name\": \"Sick\", \"active\": false}]}");
        signIn(7);
        ApiResult result = call(new Call("leave-account", LeaveAccountListService.requestCode,
                l -> quiet(new LeaveAccountListService(context, l)).request()));
        assertEquals(1, content(result.getData()).size());
        // The body must carry the signed-in user's id, 7, and the current year read from the
        // device calendar.
        JsonObject criteria = backend.lastBody("leave-account");
        assertEquals(7, criteria.get("userId").getAsLong());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), criteria.get("year").getAsInt());
    }

    @Test
    public void listsAskForTheUsersOwnRecordsOrForTheSubordinatesOnes() throws Exception {
        startBackend("{\"user-leave\": [{\"id\": 1}], \"mileage-claim\": [{\"id\": 1}], \"ta-da-claim\": [{\"id\": 1}],"
                + " \"expense-claim\": [{\"id\": 1}]}");
        signIn(7);
        // Each Lister gives the selector value that asks for subordinates: 4 for leave and TA/DA
        // claims, 5 for mileage and expense claims.
        for (Lister row : List.of(
                new Lister("user-leave", UserLeaveListService.requestCode, 4, mode -> {
                    UserLeaveListService request = new UserLeaveListService(context, listener);
                    request.setRole(mode);
                    return request;
                }),
                new Lister("mileage-claim", MileageClaimListRequest.requestCode, 5, mode -> {
                    MileageClaimListRequest request = new MileageClaimListRequest(context, listener);
                    request.setMode(mode);
                    return request;
                }),
                new Lister("ta-da-claim", TaDaClaimListRequest.requestId, 4, mode -> {
                    TaDaClaimListRequest request = new TaDaClaimListRequest(context, listener);
                    request.setListType(mode);
                    return request;
                }),
                new Lister("expense-claim", LanteRixListLoader.tag, 5, mode -> {
                    LanteRixListLoader request = new LanteRixListLoader(context, listener);
                    request.setUserRole(mode);
                    return request;
                }))) {
            // Mode 0 asks for the user's own records, so the body carries userId and no
            // subOrdinatesOnly. The subordinate value swaps one for the other. Either way the
            // single seeded record comes back.
            for (int mode : new int[] {0, row.subordinates}) {
                // The Lister builds its request with the test's listener instead of the one call
                // passes in. call hands over that same listener, so results still land in the
                // shared list.
                ApiResult result = call(new Call(row.collection, row.tag, l -> quiet(row.create.apply(mode)).request()));
                assertEquals(row.collection, 1, content(result.getData()).size());
                JsonObject criteria = backend.lastBody(row.collection);
                assertEquals(row.collection, mode == 0, criteria.has("userId"));
                assertEquals(row.collection, mode != 0, criteria.has("subOrdinatesOnly"));
            }
        }
    }

    @Test
    public void aTaDaClaimFilterNarrowsToItsDayAndMarketAndTheListTypeSetsFilterAndFields() throws Exception {
        startBackend("{\"ta-da-claim\": [{\"id\": 1, \"marketId\": 2}, {\"id\": 2, \"marketId\": 3}]}");
        // The filter's day, market 2 and user role 4 are expected to narrow to record 1 and to fix
        // both ends of the date range to that day.
        TaDaClaimFilter filter = from("{\"approveFilter\": \"APPROVED\", \"date\": " + MARCH_5 + ", \"market\": {\"id\": 2},"
                + " \"userRole\": {\"id\": 4}}", TaDaClaimFilter.class);
        // With list type 5 the filter's APPROVED is expected to be replaced by
        // WAITING_FOR_APPROVAL. List type 1 keeps APPROVED and asks only for the Id field.
        for (int listType : new int[] {5, 1}) {
            ApiResult result = call(new Call("ta-da-claim", TaDaClaimListRequest.requestId, l -> {
                TaDaClaimListRequest request = quiet(new TaDaClaimListRequest(context, l));
                request.setFilter(filter);
                request.setListType(listType);
                request.request();
            }));
            assertEquals(1, content(result.getData()).size());
            JsonObject criteria = backend.lastBody("ta-da-claim");
            assertEquals("2024-03-05", criteria.get("fromDate").getAsString());
            assertEquals("2024-03-05", criteria.get("toDate").getAsString());
            assertEquals(4, criteria.get("userRoleId").getAsLong());
            assertEquals(listType == 5 ? "WAITING_FOR_APPROVAL" : "APPROVED", criteria.get("approveFilter").getAsString());
            assertEquals(listType == 1, criteria.get("responseFields").getAsString().equals("Id"));
        }
    }

    @Test
    public void leavePagesArriveUntilTheLast() throws Exception {
        startBackend("{\"user-leave\": [{\"id\": 1}, {\"id\": 2}]}");
        UserLeaveListService request = quiet(new UserLeaveListService(context, listener));
        // One record per page over two records yields two results. The second result holds record
        // 2, and the last body asks for page number 1.
        request.setRecordPerPage(1);
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(2L, (long) ((UserLeaveDTO) content(results.get(1).getData()).get(0)).getId());
        assertEquals(1, backend.lastBody("user-leave").get("pageNumber").getAsInt());
    }

    @Test
    public void expenseClaimPagesArriveWithTheirStatUntilTheLast() throws Exception {
        startBackend("{\"expense-claim\": [{\"id\": 1, \"isApproved\": true}, {\"id\": 2}]}");
        LanteRixListLoader loader = quiet(new LanteRixListLoader(context, listener));
        loader.setRecordPerPage(1);
        loader.request();
        idleUntil(() -> results.size() == 2);
        // Taking the first id of each page checks that the pages arrived in order. The stat on the
        // last page counts all 2 records and the 1 whose isApproved is true.
        List<Long> ids = results.stream().map(result -> ((LanteRixListResponseData) result.getData()).getContent().get(0).getId())
                .collect(Collectors.toList());
        assertEquals(List.of(1L, 2L), ids);
        assertEquals(Map.of("total", 2L, "approved", 1L), ((LanteRixListResponseData) results.get(1).getData()).getStat());
    }

    @Test
    public void theMonthlySummaryOfTheSignedInUserComesBack() throws Exception {
        startBackend("{\"expense-claim/summary\": [{\"id\": 1, \"totalAmount\": 950.5}]}");
        signIn(7);
        // The summary is seeded under its own collection path, and the body's month, year and
        // userId come from the filter's calendar and the session user.
        ApiResult result = call(new Call("expense-claim/summary", LanteRixSummaryLoader.tag, l -> {
            LanteRixSummaryLoader loader = quiet(new LanteRixSummaryLoader(context, l));
            loader.setFilter(from("{\"calendar\": " + MARCH_5 + ", \"market\": {\"id\": 2}}", ExpenseClaimSummaryFilter.class));
            loader.loadSummary(99);
        }));
        assertEquals(950.5, ((MonthlyTaDaAndMileageSummaryDTO) result.getData()).getTotalAmount(), 0);
        JsonObject criteria = backend.lastBody("expense-claim/summary");
        assertEquals(3, criteria.get("month").getAsInt());
        assertEquals(2024, criteria.get("year").getAsInt());
        assertEquals(7, criteria.get("userId").getAsLong());
    }

    @Test
    public void anErrorReplyOrAMissingPartEndsInADialogAndAnError() throws Exception {
        startBackend("{}");
        // A fault with status 200 still fails: the leave add shows the fault's message. The
        // expense-claim fault carries no message at all.
        backend.setFault("user-leave", new BackendStandIn.Fault(200, "Leave quota exhausted"));
        backend.setFault("expense-claim", new BackendStandIn.Fault(200, null));
        // Each row pairs a request with the ending its dialog message must have.
        for (Map.Entry<Call, String> row : Map.of(
                new Call("user-leave", UserLeaveAddService.requestCode, l -> quiet(new UserLeaveAddService(context, l))
                        .add(new UserLeaveDTO())), "Leave quota exhausted",
                new Call("expense-claim", LanteRixListLoader.tag, l -> quiet(new LanteRixListLoader(context, l)).request()),
                "Data is missing",
                new Call("expense-claim/summary", LanteRixSummaryLoader.tag, l -> quiet(new LanteRixSummaryLoader(context, l))
                        .loadSummary(0)), "Details is missing").entrySet()) {
            // The listener receives an ApiErrorException as data rather than no result. The shown
            // message is checked only by its ending.
            assertTrue(call(row.getKey()).getData() instanceof ApiErrorException);
            assertTrue(shownMessage(), shownMessage().endsWith(row.getValue()));
        }
    }
}
