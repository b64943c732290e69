/*
 * Checks a table of request jobs, one Row each, against a started backend, then a few list
 * requests whose criteria depend on filters and user settings. For each Row, run empties and
 * reseeds the Row's collection, clears results, starts the job with the listener and awaits one
 * result whose tag must match. The first test compares the delivered data as JSON and looks for
 * the Row's field among the stored records; the second forces an empty reply on every collection.
 * The remaining tests build one request, set its filters and read the criteria it sent back from
 * backend.lastBody.
 */
package attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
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

import attendance.AttendanceAddRequest;
import attendance.AttendanceApproveRequest;
import attendance.PermissionRequest;
import attendance.UserAttendanceReportRequest;
import backend.BackendStandIn;
import criteria.AttendanceSummaryCriteria;
import elvilio.ElviLioAddRequest;
import elvilio.ElviLioApproveRequest;
import elvilio.ElviLioDetailsRequest;
import elvilio.ElviLioListRequest;
import elvilio.ElviLioUpdateRequest;
import filter.RxSurveyFilter;
import filter.SurveyFilter;
import helper.UserSession;
import quavolor.QuavoLorAddRequest;
import quavolor.QuavoLorDetailsRequest;
import quavolor.QuavoLorApproveRequest;
import quavolor.QuavoLorListRequest;
import quavolor.QuavoLorUpdateRequest;
import testsupport.BackendTest;
import userfirebase.UserFirebaseAddRequest;
import userfirebase.UserFirebaseApproveRequest;
import utils.DateUtils;

/** Attendance, survey respondent, Rx survey and push-token requests, run the way a screen runs them. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAndSurveyRequestsTest extends BackendTest {

    /**
     * One Gson instance builds DTOs and filters from JSON and also turns delivered data back into
     * JSON for exact comparison.
     */
    private static final Gson GSON = new Gson();
    /**
     * The field names are the ones Gson's built-in Calendar adapter reads, with the month counted
     * from zero as Calendar does. Its formatted day string is what the filter tests expect in the
     * criteria.
     */
    private static final String JANUARY_5 = "{\"year\": 2024, \"month\": 0, \"dayOfMonth\": 5, \"hourOfDay\": 0, \"minute\": 0, \"second\": 0}";

    /**
     * Lets each Row build its request around whatever listener run passes in, rather than one
     * captured when the table is built.
     */
    private interface Start {
        void start(ApiResultListener listener);
    }

    /** One job: the collection it works on, what that holds first, the call, its tag and what the listener gets. */
    private static class Row {
        /**
         * collection serves both as the backend key and as the assertion message. field and stored
         * are null for rows with nothing stored to check. stored is the JSON text of the expected
         * value, so strings keep their quotes.
         */
        final String collection, records, expected, field, stored;
        final Integer tag;
        final Start start;

        Row(String collection, String records, Integer tag, Start start, String expected, String field, String stored) {
            this.collection = collection;
            this.records = records;
            this.tag = tag;
            this.start = start;
            this.expected = expected;
            this.field = field;
            this.stored = stored;
        }
    }

    /**
     * Hides the progress dialog and returns the same request, so creation, setup and the call fit
     * in one expression.
     */
    private static <R extends BaseRetrofitService> R quiet(R request) {
        request.setProgressDialogVisibility(false);
        return request;
    }

    /**
     * Stores user 7 as the signed-in user; requests that take userId from the session, such as the
     * user report and the own respondent list, send 7 because of this.
     */
    private void signIn() {
        UserSession.saveUser(context, GSON.fromJson("{\"id\": 7}", UserDTO.class));
    }

    private List<Row> rows() {
        // These DTOs are built once per call of rows(), before any job runs, and the lambdas below
        // share them.
        UserAttendanceDTO checkIn = GSON.fromJson("{\"attendanceType\": \"In\", \"note\": \"Gate 2\"}", UserAttendanceDTO.class);
        ElviLioDTO respondent = GSON.fromJson("{\"survey\": {\"id\": 2}, \"achievedScore\": 7.5}", ElviLioDTO.class);
        ElviLioDTO editedRespondent = GSON.fromJson("{\"id\": 4, \"achievedScore\": 9.5}", ElviLioDTO.class);
        QuavoLorDTO survey = GSON.fromJson("{\"doctor\": {\"id\": 3}}", QuavoLorDTO.class);
        QuavoLorDTO editedSurvey = GSON.fromJson("{\"id\": 4, \"doctor\": {\"id\": 8}}", QuavoLorDTO.class);
        // With one record of id 4 seeded, every add is expected to reply 5 and every update of id
        // 4 to reply 4.
        String one = "[{\"id\": 4}]";
        // Two records, one with a nested survey, so a details fetch must pick id 4 and a list must
        // keep both in order.
        String two = "[{\"id\": 4, \"survey\": {\"id\": 2, \"name\": \"Recall\"}}, {\"id\": 6}]";
        // Expected data is the Gson JSON of what the listener received. The approval note is
        // stored trimmed, from "  Complete " to "Complete". The user report returns only the
        // user-7 record and shows just its id. The Rx survey list drops the seeded survey field,
        // while the respondent list keeps it.
        return List.of(
                new Row("attendance", one, AttendanceAddRequest.requestTag,
                        l -> quiet(new AttendanceAddRequest(context, l)).addAttendance(checkIn), "5", "note", "\"Gate 2\""),
                new Row("attendance", one, AttendanceApproveRequest.requestTag,
                        l -> quiet(new AttendanceApproveRequest(context, l)).approveAttendance(4L, false), "false", "isApproved", "false"),
                new Row("attendance/summary-by-market", "[{\"id\": 1, \"market\": {\"id\": 3}, \"userCount\": 9, \"attendedCount\": 7}]",
                        PermissionRequest.requestTag, l -> quiet(new PermissionRequest(context, l)).request(),
                        "[{\"id\":1,\"market\":{\"id\":3},\"userCount\":9,\"attendedCount\":7}]", null, null),
                new Row("attendance/user-report", "[{\"id\": 2, \"userId\": 8}, {\"id\": 3, \"userId\": 7}]",
                        UserAttendanceReportRequest.requestTag, l -> quiet(new UserAttendanceReportRequest(context, l)).request(),
                        "{\"id\":3}", null, null),
                new Row("survey-respondent", one, ElviLioAddRequest.requestId,
                        l -> quiet(new ElviLioAddRequest(context, l)).addElviLio(respondent), "5", "achievedScore", "7.5"),
                new Row("survey-respondent", one, ElviLioUpdateRequest.requestId,
                        l -> quiet(new ElviLioUpdateRequest(context, l)).updateElviLio(editedRespondent), "4", "achievedScore", "9.5"),
                new Row("survey-respondent", one, ElviLioApproveRequest.requestId,
                        l -> quiet(new ElviLioApproveRequest(context, l)).approveElviLio(4L, true, "  Complete "), "true",
                        "approvalNote", "\"Complete\""),
                new Row("survey-respondent", two, ElviLioDetailsRequest.requestId,
                        l -> quiet(new ElviLioDetailsRequest(context, l)).fetchElviLio(4L),
                        "{\"id\":4,\"survey\":{\"id\":2,\"name\":\"Recall\"}}", null, null),
                new Row("survey-respondent", two, ElviLioListRequest.requestId,
                        l -> quiet(new ElviLioListRequest(context, l)).request(),
                        "[{\"id\":4,\"survey\":{\"id\":2,\"name\":\"Recall\"}},{\"id\":6}]", null, null),
                new Row("rx-survey", one, QuavoLorAddRequest.quavoLorAddTag,
                        l -> quiet(new QuavoLorAddRequest(context, l)).add(survey), "5", "doctor", "{\"id\":3}"),
                new Row("rx-survey", one, QuavoLorUpdateRequest.quavoLorUpdateTag,
                        l -> quiet(new QuavoLorUpdateRequest(context, l)).update(editedSurvey), "4", "doctor", "{\"id\":8}"),
                new Row("rx-survey", one, QuavoLorApproveRequest.quavoLorApproveTag,
                        l -> quiet(new QuavoLorApproveRequest(context, l)).approve(4L, false), "false", "isApproved", "false"),
                new Row("rx-survey", "[{\"id\": 4, \"doctor\": {\"id\": 3, \"name\": \"Dr Rahman\"}}, {\"id\": 6}]",
                        QuavoLorDetailsRequest.quavoLorDetailsTag, l -> quiet(new QuavoLorDetailsRequest(context, l)).fetchDetails(4L),
                        "{\"id\":4,\"doctor\":{\"id\":3,\"name\":\"Dr Rahman\"}}", null, null),
                new Row("rx-survey", two, QuavoLorListRequest.quavoLorListTag,
                        l -> quiet(new QuavoLorListRequest(context, l)).request(), "[{\"id\":4},{\"id\":6}]", null, null),
                new Row("user-firebase", one, UserFirebaseAddRequest.userFirebaseTag, l -> {
                    // This job fills the user and token through setters before request(); the add
                    // replies 5 and stores the token.
                    UserFirebaseAddRequest request = new UserFirebaseAddRequest(context, l);
                    request.setUser(GSON.fromJson("{\"id\": 7}", UserDTO.class));
                    request.setToken("tok-1");
                    request.request();
                }, "5", "token", "\"tok-1\""),
                new Row("user-firebase", "[{\"id\": 4, \"token\": \"tok-1\"}, {\"id\": 6, \"token\": \"tok-2\"}]",
                        UserFirebaseApproveRequest.userApproveTag, l -> {
                    // Approving by token sets no user here; with two seeded tokens the reply is
                    // true, and no stored field is checked.
                    UserFirebaseApproveRequest request = quiet(new UserFirebaseApproveRequest(context, l));
                    request.setToken("tok-2");
                    request.request();
                }, "true", null, null));
    }

    /**
     * Clearing before seeding gives each Row only its own records, so the attendance add leaves
     * nothing behind for the attendance approve that follows.
     */
    private ApiResult run(Row row) throws Exception {
        backend.records(row.collection).clear();
        backend.seed("{\"" + row.collection + "\": " + row.records + "}");
        // results is emptied so the awaited result is this Row's, and the tag check then catches a
        // request that reports under another class's tag.
        results.clear();
        row.start.start(listener);
        ApiResult result = awaitResult();
        assertEquals(row.collection, row.tag, result.getTask());
        return result;
    }

    @Test
    public void eachRequestDeliversWhatTheStandInHoldsAndLeavesWhatItSent() throws Exception {
        // The backend starts empty because run seeds each collection itself.
        startBackend("{}");
        signIn();
        for (Row row : rows()) {
            // Data is compared as JSON text, so field order and absent fields both count.
            assertEquals(row.collection, row.expected, GSON.toJson(run(row).getData()));
            if (row.field != null) {
                // String.valueOf on a stored JSON value gives its JSON text: 7.5 for a number and
                // a quoted string for text, which is why stored values carry quotes. A missing
                // field yields the text null and never matches.
                assertTrue(row.collection + " " + row.field, backend.records(row.collection).stream()
                        .anyMatch(record -> row.stored.equals(String.valueOf(record.get(row.field)))));
            }
        }
        // The user report's criteria are checked after the loop, using the last body sent to its
        // path.
        JsonObject reportCriteria = backend.lastBody("attendance/user-report");
        assertEquals(7, reportCriteria.get("userId").getAsLong());
        // The first eight characters of today's formatted date are its year and month with the
        // trailing dash, so appending 01 gives the first day of the current month; toDate is
        // today.
        assertEquals(DateUtils.formatDate(Calendar.getInstance()).substring(0, 8) + "01",
                reportCriteria.get("fromDate").getAsString());
        assertEquals(DateUtils.formatDate(Calendar.getInstance()), reportCriteria.get("toDate").getAsString());
    }

    @Test
    public void aReplyWithoutItsDataBlockFailsUnderEachRequestsTag() throws Exception {
        startBackend("{}");
        signIn();
        for (Row row : rows()) {
            // The fault is a status 200 reply with no message and no data block. Every Row's
            // request must turn it into an ApiErrorException, and because run still checks the
            // tag, the failure comes back under each request's own tag.
            backend.setFault(row.collection, new BackendStandIn.Fault(200, null));
            assertTrue(row.collection, run(row).getData() instanceof ApiErrorException);
        }
    }

    @Test
    public void anErrorReplyShowsTheServersMessageAndStoresNothing() throws Exception {
        startBackend("{}");
        // The error message comes with status 200, yet it must be shown and nothing may be added.
        backend.setFault("attendance", new BackendStandIn.Fault(200, "Attendance is closed"));
        quiet(new AttendanceAddRequest(context, listener)).addAttendance(new UserAttendanceDTO());
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Attendance is closed", shownMessage());
        assertTrue(backend.records("attendance").isEmpty());
    }

    @Test
    public void aMissingRespondentIsSentEmptyWhileAMissingRxSurveyIsNotSent() throws Exception {
        startBackend("{}");
        // The three Rx survey calls with null send nothing. The respondent add with null is sent
        // and gets id 1 in the empty collection, which the single result and the single request
        // path confirm.
        quiet(new QuavoLorAddRequest(context, listener)).add(null);
        quiet(new QuavoLorUpdateRequest(context, listener)).update(null);
        quiet(new QuavoLorDetailsRequest(context, listener)).fetchDetails(null);
        quiet(new ElviLioAddRequest(context, listener)).addElviLio(null);
        assertEquals(1L, awaitResult().getData());
        assertEquals(1, results.size());
        assertEquals(List.of("api/survey-respondent/add"), backend.requests());
    }

    @Test
    public void subordinatesRespondentsArrivePageByPageGroupedWithTheirTypes() throws Exception {
        startBackend("{\"survey-respondent\": [{\"id\": 4}, {\"id\": 6}]}");
        signIn();
        ElviLioListRequest request = quiet(new ElviLioListRequest(context, listener));
        // With user type 4 and required type 2, the request sends subOrdinatesOnly, no userId and
        // siteRequired. wrapResult makes each page arrive as an object with filterType and
        // userType beside its items.
        request.setUserType(4);
        request.setRequiredType(2);
        request.setWrapResult(true);
        // One record per page splits the two seeded respondents into two results.
        request.setRecordPerPage(1);
        // The filter supplies approveFilter, fromDate and the survey type, which is sent as the
        // flat field surveyTypeId.
        request.setDateFilter(GSON.fromJson("{\"approveFilter\": \"APPROVED\", \"fromDate\": " + JANUARY_5
                + ", \"surveyType\": {\"id\": 2}}", SurveyFilter.class));
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals("{\"filterType\":2,\"items\":[{\"id\":4}],\"userType\":4}", GSON.toJson(results.get(0).getData()));
        assertEquals("{\"filterType\":2,\"items\":[{\"id\":6}],\"userType\":4}", GSON.toJson(results.get(1).getData()));
        JsonObject criteria = backend.lastBody("survey-respondent");
        assertTrue(criteria.get("subOrdinatesOnly").getAsBoolean());
        assertFalse(criteria.has("userId"));
        assertTrue(criteria.get("siteRequired").getAsBoolean());
        assertEquals("APPROVED", criteria.get("approveFilter").getAsString());
        assertEquals("2024-01-05", criteria.get("fromDate").getAsString());
        assertEquals(2, criteria.get("surveyTypeId").getAsLong());
        // The request sends a descending sort order although the test never sets one.
        assertEquals("desc", criteria.get("sortOrder").getAsString());
    }

    @Test
    public void ownRespondentsAreAskedForByTheSignedInUser() throws Exception {
        startBackend("{}");
        signIn();
        ElviLioListRequest request = quiet(new ElviLioListRequest(context, listener));
        // Required type 3 with no user type sends the session user's id and doctorRequired instead
        // of siteRequired, with no subOrdinatesOnly.
        request.setRequiredType(3);
        request.request();
        awaitResult();
        JsonObject criteria = backend.lastBody("survey-respondent");
        assertEquals(7, criteria.get("userId").getAsLong());
        assertFalse(criteria.has("subOrdinatesOnly"));
        assertTrue(criteria.get("doctorRequired").getAsBoolean());
        assertFalse(criteria.has("siteRequired"));
    }

    @Test
    public void rxSurveysOfTheFilteredMarketArrivePageByPage() throws Exception {
        // Records 1 and 3 are in market 3 and record 2 is in market 8, so filtering on market 3
        // with one record per page gives two pages, ids 1 then 3.
        startBackend("{\"rx-survey\": [{\"id\": 1, \"marketId\": 3}, {\"id\": 2, \"marketId\": 8}, {\"id\": 3, \"marketId\": 3}]}");
        QuavoLorListRequest request = quiet(new QuavoLorListRequest(context, listener));
        request.setRecordPerPage(1);
        request.setDoctorId(9L);
        // An empty approveFilter is left out of the criteria entirely, as the last assertion
        // checks.
        request.setFilter(GSON.fromJson("{\"approveFilter\": \"\", \"toDate\": " + JANUARY_5 + ", \"market\": {\"id\": 3}}",
                RxSurveyFilter.class));
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals("[{\"id\":1}]", GSON.toJson(results.get(0).getData()));
        assertEquals("[{\"id\":3}]", GSON.toJson(results.get(1).getData()));
        JsonObject criteria = backend.lastBody("rx-survey");
        assertEquals(9, criteria.get("doctorId").getAsLong());
        assertEquals("2024-01-05", criteria.get("toDate").getAsString());
        assertFalse(criteria.has("approveFilter"));
    }

    @Test
    public void attendanceSummaryIsNarrowedToTheCriteriasMarketAndDays() throws Exception {
        startBackend("{\"attendance/summary-by-market\": [{\"id\": 1, \"marketId\": 3}, {\"id\": 2, \"marketId\": 8}]}");
        PermissionRequest request = quiet(new PermissionRequest(context, listener));
        // The criteria give only fromDate and market 3. Only the market-3 summary comes back, and
        // no toDate is sent.
        request.setSummaryFilter(GSON.fromJson("{\"fromDate\": " + JANUARY_5 + ", \"market\": {\"id\": 3}}",
                AttendanceSummaryCriteria.class));
        request.request();
        assertEquals("[{\"id\":1}]", GSON.toJson(awaitResult().getData()));
        JsonObject criteria = backend.lastBody("attendance/summary-by-market");
        assertEquals("2024-01-05", criteria.get("fromDate").getAsString());
        assertFalse(criteria.has("toDate"));
    }
}
