/*
 * Runs each weekend request class against a backend seeded with three weekend requests and checks
 * its tag, its delivered data and the body or path it sent. Every request is fired through run: it
 * empties results, hides the progress dialog, makes the call and awaits one result. That lets a
 * loader be reused, and each assertion sees only its own reply. List replies are reduced to ids by
 * ids(), and backend.lastBody gives the last body sent to the weekend-request collection for
 * checking criteria.
 */
package app.weekend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.generic.dto.weekend.MonthlyWeekendListRequestDto;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendStandIn;
import helper.UserSession;
import model.ApproveFilter;
import model.MonthYear;
import testsupport.BackendTest;

/** Weekend requests: added, read and approved on the main API, listed on the micro-service. */
@RunWith(RobolectricTestRunner.class)
public class WeekendRequestsTest extends BackendTest {

    /**
     * User 7 owns request 1 and user 8 owns requests 2 and 3; the list assertions count on this
     * split, and ids 1 to 3 make the next new id 4.
     */
    private static final String SEED = "{\"weekend-request\": [{\"id\": 1, \"userId\": 7}, {\"id\": 2, \"userId\": 8},"
            + " {\"id\": 3, \"userId\": 8}]}";

    /**
     * Clearing first matters because results keeps replies from earlier calls; without it the
     * awaited result could be an earlier call's reply.
     */
    private <T extends BaseRetrofitService> ApiResult run(T request, java.util.function.Consumer<T> call) throws Exception {
        results.clear();
        request.setProgressDialogVisibility(false);
        call.accept(request);
        return awaitResult();
    }

    /**
     * Casts the reply data to a list of weekend request DTOs and keeps their ids in order, so data
     * of another type fails with a ClassCastException.
     */
    private static List<Long> ids(ApiResult result) {
        return ((List<? extends WeekendRequestDTO>) result.getData()).stream().map(WeekendRequestDTO::getId)
                .collect(Collectors.toList());
    }

    @Test
    public void aRequestIsAddedReadAndApproved() throws Exception {
        startBackend(SEED);
        // The saver and the submitter each create a record, taking ids 4 and then 5 after the
        // three seeded ones.
        assertEquals(4L, run(new WeekendRequestSaver(context, listener), saver -> saver.submit(null)).getData());
        ApiResult submitted = run(new WeekendRequestSubmitter(context, listener), submitter -> submitter.submit(null));
        assertEquals(List.of(WeekendRequestSubmitter.tag, 5L), List.of(submitted.getTask(), submitted.getData()));
        ApiResult details = run(new WeekendDetailsLoader(context, listener), loader -> loader.loadDetails(2L));
        assertEquals(2L, (long) ((WeekendRequestDTO) details.getData()).getId());
        // Rejecting request 2 is answered with false and stored as isApproved false. Index 1 of
        // the records is request 2 in the seeded order.
        ApiResult approval = run(new WeekendApprovalTask(context, listener), task -> task.approve(2L, false));
        assertEquals(List.of(WeekendApprovalTask.tag, false), List.of(approval.getTask(), approval.getData()));
        assertFalse(backend.records("weekend-request").get(1).get("isApproved").getAsBoolean());
    }

    @Test
    public void theListIsTheUsersOwnUnlessModeAsksForSubordinates() throws Exception {
        startBackend(SEED);
        // The signed-in user 7 is what narrows the default list to request 1.
        UserSession.saveUser(context, new Gson().fromJson("{\"id\": 7}", UserDTO.class));
        WeekendRequestListLoader loader = new WeekendRequestListLoader(context, listener);
        // The criteria carry the filter's string and the year taken from its calendar.
        loader.setApproveFilter(new ApproveFilter("PENDING", new GregorianCalendar(2024, 4, 1)));
        ApiResult own = run(loader, BaseRetrofitService::request);
        assertEquals(WeekendRequestListLoader.listTag, own.getTask());
        assertEquals(List.of(1L), ids(own));
        JsonObject criteria = backend.lastBody("weekend-request");
        assertEquals(List.of("PENDING", 2024), List.of(criteria.get("approveFilter").getAsString(),
                criteria.get("year").getAsInt()));
        // Mode 2 on the same loader drops userId and asks for subordinates only, so all three
        // requests come back.
        loader.setMode(2);
        assertEquals(List.of(1L, 2L, 3L), ids(run(loader, BaseRetrofitService::request)));
        criteria = backend.lastBody("weekend-request");
        assertTrue(criteria.get("subOrdinatesOnly").getAsBoolean() && !criteria.has("userId"));
    }

    @Test
    public void theMicroServiceListsSendTheirMonthAndFilter() throws Exception {
        startBackend(SEED);
        // The month is given from 1 here and sent unchanged, as the expected body with month 5
        // shows.
        MonthYear may = new MonthYear(5, 2024);
        MonthlyWeekendListLoader monthly = new MonthlyWeekendListLoader(context, listener);
        monthly.setMonthYear(may);
        monthly.setApproveFilter("APPROVED");
        assertEquals(List.of(2L, 3L), ids(run(monthly, loader -> loader.loadByUser(8L))));
        // An exact body match pins both the field set and its order: userId, approveFilter, year,
        // month.
        assertEquals("{\"userId\":8,\"approveFilter\":\"APPROVED\",\"year\":2024,\"month\":5}",
                backend.lastBody("weekend-request").toString());
        MonthlyWeekendSubordinateLoader subordinates = new MonthlyWeekendSubordinateLoader(context, listener);
        subordinates.setMonthYear(may);
        subordinates.setApproveFilter("PENDING");
        // The subordinate list sends no userId and returns all three requests under its own tag.
        ApiResult result = run(subordinates, loader -> loader.loadSubordinates(false));
        assertEquals(List.of(MonthlyWeekendSubordinateLoader.tag, 3), List.of(result.getTask(), ids(result).size()));
        assertEquals("{\"approveFilter\":\"PENDING\",\"year\":2024,\"month\":5}", backend.lastBody("weekend-request").toString());
        SubordinateWeekendListLoader byMonth = new SubordinateWeekendListLoader(context, listener);
        byMonth.setMonthYear(may);
        // This loader sends only the year and month, with no approve filter.
        assertEquals(SubordinateWeekendListLoader.tag, run(byMonth, loader -> loader.loadSubordinatesByMonth(false)).getTask());
        assertEquals("{\"year\":2024,\"month\":5}", backend.lastBody("weekend-request").toString());
        MonthlyWeekendListRequestDto own = new MonthlyWeekendListRequestDto();
        own.setUserId(7L);
        // Both self loaders take the userId from the DTO and return request 1. The last request
        // path shows that the alternative loader went to its own endpoint.
        assertEquals(List.of(1L), ids(run(new SelfWeekendListLoader(context, listener), loader -> loader.loadSelf(own))));
        assertEquals(List.of(1L), ids(run(new SelfWeekendAltListLoader(context, listener), loader -> loader.loadSelfAlt(own))));
        assertEquals("ms/weekend-request/self-alt-list", backend.requests().get(backend.requests().size() - 1));
    }

    @Test
    public void anErrorReplyOrAMissingRequestIsShownAndReported() throws Exception {
        startBackend(SEED);
        // Id 99 is not seeded, so the reply is an ApiErrorException rather than a DTO.
        ApiResult missing = run(new WeekendDetailsLoader(context, listener), loader -> loader.loadDetails(99L));
        assertTrue(missing.getData() instanceof ApiErrorException);
        // A status 200 fault carrying a message must still count as an error. The message is
        // shown, and the listener gets an ApiErrorException under the loader's tag.
        backend.setFault("weekend-request", new BackendStandIn.Fault(200, "Weekends are closed"));
        ApiResult closed = run(new SelfWeekendListLoader(context, listener), loader -> loader.loadSelf(new MonthlyWeekendListRequestDto()));
        assertEquals(List.of(SelfWeekendListLoader.tag, "Weekends are closed"), List.of(closed.getTask(), shownMessage()));
        assertTrue(closed.getData() instanceof ApiErrorException);
    }
}
