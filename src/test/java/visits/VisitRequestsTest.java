package visits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.doctorvisit.DoctorVisitApprovalUpdater;
import app.doctorvisit.DoctorVisitApprover;
import app.doctorvisit.DoctorVisitDetailsLoader;
import app.doctorvisit.DoctorVisitListLoader;
import app.doctorvisit.DoctorVisitSaver;
import app.doctorvisit.DoctorVisitSummaryByDoctorRequest;
import app.doctorvisit.DoctorVisitSummaryByProductRequest;
import app.doctorvisit.ProductBrandDcrCalendarListRequest;
import app.visit.ApproveVisit;
import app.visit.CreateVisit;
import app.visit.UpdateVisit;
import app.visit.VisitDetails;
import app.visit.VisitList;
import backend.BackendStandIn;
import filter.DateFilter;
import filter.DoctorVisitFilter;
import helper.UserSession;
import model.GroupedAttendanceList;
import model.SummaryFilter;
import testsupport.BackendTest;

/** Doctor visits (DCR) and visits, run the way their screens run them, against the seeded stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitRequestsTest extends BackendTest {

    private static final String STORED = "{\"doctor-visit\": [{\"id\": 3, \"remarks\": \"Stored\"}, {\"id\": 4, \"remarks\": \"Other\"}],"
            + " \"visit\": [{\"id\": 3, \"note\": \"Stored\"}, {\"id\": 4, \"note\": \"Other\"}]}";
    /**
     * The list and summary tests expect these dates to arrive in the criteria as "2024-05-01" and
     * "2024-05-31".
     */
    private static final Calendar MAY_1 = new GregorianCalendar(2024, Calendar.MAY, 1);
    private static final Calendar MAY_31 = new GregorianCalendar(2024, Calendar.MAY, 31);

    /** One class's entry call: the collection it reaches, its tag, and what it is expected to deliver. */
    private static class Job {
        final String collection;
        /**
         * The value the delivered ApiResult's getTask must equal.
         */
        final Integer tag;
        final Runnable start;
        /**
         * Its type chooses the store check: a Boolean means record 3's isApproved must match, a
         * Long names the record that must now hold "New", and null (list jobs) means the job is
         * only run, not compared.
         */
        final Object expected;

        Job(String collection, Integer tag, Runnable start, Object expected) {
            this.collection = collection;
            this.tag = tag;
            this.start = start;
            this.expected = expected;
        }
    }

    /**
     * Returns the same request so the call can be chained straight onto the entry method.
     */
    private <T extends BaseRetrofitService> T quiet(T request) {
        request.setProgressDialogVisibility(false);
        return request;
    }

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private static ApproveDisapproveDTO decision(long id, boolean approved) {
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        return dto;
    }

    /**
     * Clearing first makes awaitResult return this job's result rather than one left from an
     * earlier call; the tag check, with the collection as its message, shows which class answered.
     */
    private ApiResult runAlone(Job job) throws Exception {
        results.clear();
        job.start.run();
        ApiResult result = awaitResult();
        assertEquals(job.collection, job.tag, result.getTask());
        return result;
    }

    /**
     * Casts untyped result data to a list and maps each element through field; data that is not a
     * List fails with ClassCastException.
     */
    private static <T> List<Object> each(Object list, Function<T, Object> field) {
        return ((List<T>) list).stream().map(field).collect(Collectors.toList());
    }

    /** Add, update, approve and details: each gives its result, and the stand-in holds what was sent. */
    private Job[] singleRecordJobs() {
        // Index 6, the doctor-visit details loader, is reused by aNullApprovalIsNotSent, so the
        // order matters.
        return new Job[] {
                new Job("doctor-visit", DoctorVisitSaver.loaderTag, () -> quiet(new DoctorVisitSaver(context, listener))
                        .saveVisit(json("{\"remarks\": \"New\"}", DoctorVisitDTO.class)), 5L),
                new Job("visit", CreateVisit.requestCode, () -> quiet(new CreateVisit(context, listener))
                        .createVisit(json("{\"note\": \"New\"}", VisitDTO.class)), 5L),
                new Job("visit", UpdateVisit.requestCode, () -> quiet(new UpdateVisit(context, listener))
                        .updateVisit(json("{\"id\": 3, \"note\": \"New\"}", VisitDTO.class)), 3L),
                new Job("doctor-visit", DoctorVisitApprover.loaderTag, () -> quiet(new DoctorVisitApprover(context, listener))
                        .approve(3L, false), false),
                new Job("doctor-visit", DoctorVisitApprovalUpdater.loaderTag, () -> quiet(new DoctorVisitApprovalUpdater(context, listener))
                        .updateApproval(decision(3L, true), true), true),
                new Job("visit", ApproveVisit.requestCode, () -> quiet(new ApproveVisit(context, listener))
                        .approveVisit(3L, true), true),
                new Job("doctor-visit", DoctorVisitDetailsLoader.loaderTag, () -> quiet(new DoctorVisitDetailsLoader(context, listener))
                        .loadDetails(3L), "Stored"),
                new Job("visit", VisitDetails.requestCode, () -> quiet(new VisitDetails(context, listener))
                        .fetchVisitDetails(3L), "Stored"),
        };
    }

    private void restartBackend(String seedJson) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        startBackend(seedJson);
    }

    /**
     * Optional.get throws when no record has that id, failing the test.
     */
    private JsonObject stored(String collection, long id) {
        return backend.records(collection).stream().filter(record -> record.get("id").getAsLong() == id).findFirst().get();
    }

    @Test
    public void addUpdateApproveAndDetailsDeliverWhatTheStandInAnswers() throws Exception {
        for (Job job : singleRecordJobs()) {
            restartBackend(STORED);
            Object data = runAlone(job).getData();
            // DTOs are reduced to their text field so one assertEquals compares them with a String
            // expectation; other data is compared as delivered.
            if (data instanceof DoctorVisitDTO) {
                data = ((DoctorVisitDTO) data).getRemarks();
            } else if (data instanceof VisitDTO) {
                data = ((VisitDTO) data).getNote();
            }
            assertEquals(job.collection + " " + job.tag, job.expected, data);
            if (job.expected instanceof Boolean) {
                assertEquals(job.expected, stored(job.collection, 3).get("isApproved").getAsBoolean());
            } else if (job.expected instanceof Long) {
                JsonObject record = stored(job.collection, (Long) job.expected);
                assertEquals("New", record.get(job.collection.equals("visit") ? "note" : "remarks").getAsString());
            }
        }
    }

    @Test
    public void aNullApprovalIsNotSent() throws Exception {
        startBackend(STORED);
        quiet(new DoctorVisitApprovalUpdater(context, listener)).updateApproval(null, true);
        ApiResult details = runAlone(singleRecordJobs()[6]);
        assertEquals("Stored", ((DoctorVisitDTO) details.getData()).getRemarks());
        assertEquals(List.of("api/doctor-visit/details"), backend.requests());
    }

    @Test
    public void aDetailsReplyWithoutTheRecordIsAnError() throws Exception {
        startBackend("{\"visit\": []}");
        quiet(new VisitDetails(context, listener)).fetchVisitDetails(null);
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertTrue(shownMessage(), shownMessage().endsWith("Details is missing"));
    }

    @Test
    public void everyClassReportsAMissingDataBlockAndAnErrorReply() throws Exception {
        // Runs each of the eight single-record jobs and five list jobs against two faults in turn.
        List<Job> jobs = new ArrayList<>(List.of(singleRecordJobs()));
        jobs.addAll(List.of(listJobs()));
        for (Job job : jobs) {
            restartBackend(STORED);
            backend.setFault(job.collection, new BackendStandIn.Fault(200, null));
            assertTrue(job.collection, runAlone(job).getData() instanceof ApiErrorException);
            assertTrue(shownMessage(), shownMessage().endsWith("Data is missing"));
            // Now the envelope has success false and this statusMessage, which must be shown word
            // for word.
            backend.setFault(job.collection, new BackendStandIn.Fault(200, "Visits are locked"));
            assertTrue(runAlone(job).getData() instanceof ApiErrorException);
            assertEquals("Visits are locked", shownMessage());
        }
    }

    /** Lists and summaries, each on a one-page store. */
    private Job[] listJobs() {
        // Lists first, summaries last: the summary test takes indexes 2 to 4 by subList(2, 5).
        return new Job[] {
                new Job("doctor-visit", DoctorVisitListLoader.loaderTag, () -> quiet(new DoctorVisitListLoader(context, listener)).request(), null),
                new Job("visit", VisitList.requestCode, () -> quiet(new VisitList(context, listener)).request(), null),
                new Job("doctor-visit/summary-by-doctor", DoctorVisitSummaryByDoctorRequest.requestId, () -> summary(
                        quiet(new DoctorVisitSummaryByDoctorRequest(context, listener)), DoctorVisitSummaryByDoctorRequest::setFilter), null),
                new Job("doctor-visit/summary-by-product", DoctorVisitSummaryByProductRequest.requestId, () -> summary(
                        quiet(new DoctorVisitSummaryByProductRequest(context, listener)), DoctorVisitSummaryByProductRequest::setFilter), null),
                new Job("product-brand/dcr-calendar", ProductBrandDcrCalendarListRequest.requestId, () -> summary(
                        quiet(new ProductBrandDcrCalendarListRequest(context, listener)), ProductBrandDcrCalendarListRequest::setFilter), null),
        };
    }

    /**
     * The filter setter is passed in so one helper serves all three summary classes; the filter
     * asks for approved records of market 8 from May 1 to May 31.
     */
    private <T extends BaseRetrofitService> void summary(T request, BiConsumer<T, SummaryFilter> setFilter) {
        setFilter.accept(request, new SummaryFilter("APPROVED", MAY_1, MAY_31, json("{\"id\": 8}", MarketDTO.class)));
        request.request();
    }

    @Test
    public void summariesAnswerTheStoredRowsOfTheChosenMarket() throws Exception {
        // Two rows in markets 8 and 9; choosing market 8 must leave only the row with count 4.
        String rows = "[{\"id\": 1, \"marketId\": 8, \"count\": 4}, {\"id\": 2, \"marketId\": 9, \"count\": 6}]";
        for (Job job : List.of(listJobs()).subList(2, 5)) {
            restartBackend("{\"" + job.collection + "\": " + rows + "}");
            BaseListResponseData<Map<String, Object>> data = (BaseListResponseData<Map<String, Object>>) runAlone(job).getData();
            // Gson reads a JSON number into an untyped Map as a Double, hence 4.0.
            assertEquals(List.of(4.0), each(data.getContent(), (Map<String, Object> row) -> row.get("count")));
            JsonObject criteria = backend.lastBody(job.collection);
            assertEquals("APPROVED", criteria.get("approveFilter").getAsString());
            assertEquals("2024-05-01", criteria.get("fromDate").getAsString());
            assertEquals("2024-05-31", criteria.get("toDate").getAsString());
        }
    }

    @Test
    public void doctorVisitsArriveOnePageAtATimeUntilTheLast() throws Exception {
        // Inserts a record with id 5 and remarks "Last" after "Other", so the doctor-visit store
        // holds three records.
        startBackend(STORED.replace("\"Other\"}]", "\"Other\"}, {\"id\": 5, \"remarks\": \"Last\"}]"));
        UserSession.saveUser(context, json("{\"id\": 7}", UserDTO.class));
        DoctorVisitListLoader loader = quiet(new DoctorVisitListLoader(context, listener));
        loader.setRecordPerPage(2);
        loader.setDoctorId(11L);
        loader.setFilter(new DoctorVisitFilter("PENDING", MAY_1, MAY_31, json("{\"id\": 8}", MarketDTO.class),
                json("{\"id\": 2}", UserRoleDTO.class), DoctorVisitFilter.WithAccompany.YES));
        loader.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(List.of("Stored", "Other"), each(results.get(0).getData(), DoctorVisitDTO::getRemarks));
        assertEquals(List.of("Last"), each(results.get(1).getData(), DoctorVisitDTO::getRemarks));
        // lastBody is the second page's criteria, hence pageNumber 1.
        JsonObject criteria = backend.lastBody("doctor-visit");
        assertEquals(1, criteria.get("pageNumber").getAsInt());
        assertEquals(11, criteria.get("doctorId").getAsLong());
        assertEquals("[8]", criteria.get("marketIdList").toString());
        assertEquals(2, criteria.get("userRoleId").getAsLong());
        assertTrue(criteria.get("withAccompany").getAsBoolean());
        assertEquals("2024-05-01", criteria.get("fromDate").getAsString());
        assertEquals("desc", criteria.get("sortOrder").getAsString());
        // Only checks that the requested field list has as many '(' as ')'.
        String fields = criteria.get("responseFields").getAsString();
        assertEquals(fields, fields.chars().filter(c -> c == '(').count(), fields.chars().filter(c -> c == ')').count());
    }

    @Test
    public void ownSubordinatesOrEveryonesVisitsAreAskedFor() throws Exception {
        startBackend(STORED);
        UserSession.saveUser(context, json("{\"id\": 7}", UserDTO.class));
        // scope (doctor visits) or user type (visits) -> userId sent for doctor visits, for visits; subOrdinatesOnly sent
        Object[][] cases = {{0, true, true, false}, {4, false, false, true}, {5, false, false, true}, {1, false, true, false}};
        // Each scope value goes to the doctor-visit loader as its scope and to the visit list as
        // its user type.
        for (Object[] scope : cases) {
            for (String collection : List.of("doctor-visit", "visit")) {
                results.clear();
                if (collection.equals("visit")) {
                    VisitList list = quiet(new VisitList(context, listener));
                    list.setUserType((int) scope[0]);
                    list.request();
                } else {
                    DoctorVisitListLoader loader = quiet(new DoctorVisitListLoader(context, listener));
                    loader.setScope((int) scope[0]);
                    loader.request();
                }
                assertEquals(2, ((List<?>) awaitResult().getData()).size());
                JsonObject criteria = backend.lastBody(collection);
                String which = collection + " " + scope[0];
                // A missing userId and a userId other than 7 both count as false.
                assertEquals(which, scope[collection.equals("visit") ? 2 : 1], criteria.has("userId") && criteria.get("userId").getAsLong() == 7);
                assertEquals(which, scope[3], criteria.has("subOrdinatesOnly") && criteria.get("subOrdinatesOnly").getAsBoolean());
            }
        }
    }

    @Test
    public void groupedVisitsOfSitesComeInOneGroup() throws Exception {
        startBackend(STORED);
        VisitList list = quiet(new VisitList(context, listener));
        // Filter type 2 with grouping must ask for site rows only and deliver a grouped list
        // instead of a plain page.
        list.setFilterType(2);
        list.setGrouped(true);
        list.setSiteId(6L);
        list.setDateFilter(new DateFilter("APPROVED", MAY_1, MAY_31));
        list.request();
        assertTrue(awaitResult().getData() instanceof GroupedAttendanceList);
        JsonObject criteria = backend.lastBody("visit");
        assertTrue(criteria.get("siteRequired").getAsBoolean());
        assertFalse(criteria.has("customerRequired") || criteria.has("doctorRequired"));
        assertEquals(6, criteria.get("siteId").getAsLong());
        assertEquals("2024-05-31", criteria.get("toDate").getAsString());
    }
}
