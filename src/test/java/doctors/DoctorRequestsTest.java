package doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import app.doctor.ApprovalSubmitter;
import app.doctor.ChamberAddRequest;
import app.doctor.ChamberSaver;
import app.doctor.DoctorAddRequest;
import app.doctor.DoctorDesignationUpdate;
import app.doctor.DoctorDetailsFetcher;
import app.doctor.DoctorFilterListRequest;
import app.doctor.DoctorMarketListRequest;
import app.doctor.DoctorSaver;
import app.doctor.DoctorSpecialityUpdate;
import app.doctor.DoctorUpdater;
import app.visitplan.ApprovePlan;
import app.visitplan.DoctorVisitPlanList;
import app.visitplan.DoctorVisitPlanSubmit;
import backend.BackendStandIn;
import helper.UserSession;
import model.ListFilter;
import testsupport.BackendTest;

/** Doctors, chambers and doctor visit plans, each request driven the way a screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRequestsTest extends BackendTest {

    private static final Gson GSON = new Gson();
    /**
     * Doctors 4 and 5 sit in markets 7 and 8, and doctor 6 has no market and is inactive; three
     * visit plans have ids 1 to 3. The job tables expect new doctors to get ids 7 and 8 and new
     * chambers 1 and 2, one past the largest stored id.
     */
    private static final String DOCTORS = "{\"doctor\": [{\"id\": 4, \"name\": \"Dr. Rahman\", \"marketId\": 7},"
            + " {\"id\": 5, \"name\": \"Dr. Karim\", \"marketId\": 8}, {\"id\": 6, \"name\": \"Dr. Gone\", \"active\": false}],"
            + " \"doctor-visit-plan\": [{\"id\": 1}, {\"id\": 2}, {\"id\": 3}]}";

    /**
     * Turns the progress dialog off and returns the same request, so a call can be chained
     * straight onto it.
     */
    private <T extends BaseRetrofitService> T quiet(T request) {
        request.setProgressDialogVisibility(false);
        return request;
    }

    private JsonObject stored(String collection, long id) {
        return backend.records(collection).stream().filter(r -> r.get("id").getAsLong() == id).findFirst().get();
    }

    private static List<String> names(List<DoctorDTO> doctors) {
        return doctors.stream().map(DoctorDTO::getName).collect(Collectors.toList());
    }

    @Test
    public void recordJobsAnswerTheIdAndTheStandInHoldsWhatWasSent() throws Exception {
        startBackend(DOCTORS);
        // Carries only id and name, so the update targets doctor 4 by id.
        DoctorDTO renamed = GSON.fromJson("{\"id\": 4, \"name\": \"Dr. A. Rahman\"}", DoctorDTO.class);
        // job, its task, the id it answers, and where the stand-in then holds which field
        Object[][] jobs = {
            {(Runnable) () -> quiet(new DoctorAddRequest(context, listener)).addDoctor(
                    GSON.fromJson("{\"name\": \"Dr. New\"}", DoctorDTO.class)), DoctorAddRequest.requestId, 7L, "doctor", "name", "Dr. New"},
            {(Runnable) () -> quiet(new DoctorSaver(context, listener)).saveDoctor(
                    GSON.fromJson("{\"name\": \"Dr. Saved\"}", DoctorDTO.class)), DoctorSaver.requestId, 8L, "doctor", "name", "Dr. Saved"},
            {(Runnable) () -> quiet(new DoctorUpdater(context, listener)).updateDoctor(renamed),
                    DoctorUpdater.requestId, 4L, "doctor", "name", "Dr. A. Rahman"},
            {(Runnable) () -> {
                DoctorDesignationUpdate update = quiet(new DoctorDesignationUpdate(context, listener));
                // The doctor id and designation id must both be set before request(); a missing
                // doctor id sends nothing, as a later test shows.
                update.setDoctorId(4L);
                update.setDesignationId(2L);
                update.request();
            }, DoctorDesignationUpdate.tag, 4L, "doctor", "designationId", "2"},
            {(Runnable) () -> {
                DoctorSpecialityUpdate update = quiet(new DoctorSpecialityUpdate(context, listener));
                update.setDoctorId(4L);
                update.setSpecialityId(3L);
                update.request();
            }, DoctorSpecialityUpdate.tag, 4L, "doctor", "specialityId", "3"},
            {(Runnable) () -> quiet(new ChamberAddRequest(context, listener)).addChamber(
                    GSON.fromJson("{\"name\": \"City Clinic\"}", ChamberDTO.class)), ChamberAddRequest.requestId, 1L, "chamber", "name", "City Clinic"},
            {(Runnable) () -> quiet(new ChamberSaver(context, listener)).saveChamber(
                    GSON.fromJson("{\"name\": \"Lake Clinic\"}", ChamberDTO.class)), ChamberSaver.requestId, 2L, "chamber", "name", "Lake Clinic"},
        };
        // Rows run in order, and the results list is cleared each pass so awaitResult sees only
        // this job's answer.
        for (Object[] job : jobs) {
            results.clear();
            ((Runnable) job[0]).run();
            ApiResult result = awaitResult();
            assertEquals(job[1], result.getTask());
            assertEquals(job[2], result.getData());
            // The returned id is used to find the stored record, so the id must be real and the
            // field must hold what was sent; the number 2 reads back as "2".
            assertEquals(job[5], stored((String) job[3], (Long) job[2]).get((String) job[4]).getAsString());
        }
        // the designation and speciality were set on the renamed doctor, not in place of it
        assertEquals("Dr. A. Rahman", stored("doctor", 4).get("name").getAsString());
    }

    @Test
    public void decisionJobsEchoTheFlagOnceTheStandInConfirms() throws Exception {
        startBackend(DOCTORS);
        // The third column is the flag each job should echo as its result data.
        Object[][] jobs = {
            {(Runnable) () -> quiet(new ApprovalSubmitter(context, listener)).submitApproval(5L, false),
                    ApprovalSubmitter.requestId, false},
            {(Runnable) () -> quiet(new ApprovePlan(context, listener)).approvePlan(
                    GSON.fromJson("{\"id\": 2}", ApprovePlanDTO.class), true), ApprovePlan.requestCode, true},
            {(Runnable) () -> quiet(new DoctorVisitPlanSubmit(context, listener)).submitVisitPlan(new DoctorVisitPlanDTO()),
                    DoctorVisitPlanSubmit.requestCode, true},
        };
        for (Object[] job : jobs) {
            results.clear();
            ((Runnable) job[0]).run();
            ApiResult result = awaitResult();
            assertEquals(job[1], result.getTask());
            assertEquals(job[2], result.getData());
        }
        // The false passed to submitApproval for doctor 5 is stored on that doctor's record.
        assertFalse(stored("doctor", 5).get("isApproved").getAsBoolean());
        // Three plans were seeded, so a fourth shows that the submitted visit plan was added.
        assertEquals(4, backend.records("doctor-visit-plan").size());
    }

    @Test
    public void aDoctorsDetailsComeBackAndAnUnknownOrMissingIdIsAnError() throws Exception {
        startBackend(DOCTORS);
        quiet(new DoctorDetailsFetcher(context, listener)).fetchDoctor(5L);
        ApiResult result = awaitResult();
        assertEquals(DoctorDetailsFetcher.requestId, result.getTask());
        assertEquals("Dr. Karim", ((DoctorDTO) result.getData()).getName());
        // 99 matches no doctor and null is no id at all; both must end in an error result.
        for (Long id : new Long[] {99L, null}) {
            results.clear();
            quiet(new DoctorDetailsFetcher(context, listener)).fetchDoctor(id);
            assertTrue(awaitResult().getData() instanceof ApiErrorException);
            // the stand-in answers 404, whose body the request does not read
            assertEquals(context.getString(R.string.common_internal_server_error), shownMessage());
        }
    }

    @Test
    public void doctorListsAreNarrowedByTheFilterOrTheMarketsAndPagedToTheLast() throws Exception {
        startBackend(DOCTORS);
        DoctorFilterListRequest byFilter = quiet(new DoctorFilterListRequest(context, listener));
        // The filter sends approveFilter APPROVED and market 7, and only Dr. Rahman is in market
        // 7.
        byFilter.setFilter(GSON.fromJson("{\"approveFilter\": \"APPROVED\", \"market\": {\"id\": 7}}", ListFilter.class));
        byFilter.request();
        ApiResult result = awaitResult();
        assertEquals(DoctorFilterListRequest.requestId, result.getTask());
        assertEquals(List.of("Dr. Rahman"), names(((DoctorListResponseData) result.getData()).getContent()));
        assertEquals("APPROVED", backend.lastBody("doctor").get("approveFilter").getAsString());

        results.clear();
        DoctorMarketListRequest byMarkets = quiet(new DoctorMarketListRequest(context, listener));
        // Doctors 4 and 5 match markets 7 and 8; with one record per page that makes two pages.
        byMarkets.setMarketIds(List.of(7L, 8L));
        byMarkets.setRecordPerPage(1);
        byMarkets.request();
        assertEquals(DoctorMarketListRequest.requestId, awaitResult().getTask());
        // After the first page more remain, so the download is not complete until the second page
        // arrives.
        assertFalse(byMarkets.isDownloadCompleted());
        byMarkets.goToNextPage();
        byMarkets.request();
        idleUntil(() -> results.size() == 2);
        // The second result holds page two, with the other matching doctor.
        assertEquals(List.of("Dr. Karim"), names(((DoctorListResponseData) results.get(1).getData()).getContent()));
        assertTrue(byMarkets.isDownloadCompleted());
    }

    @Test
    public void aUsersMonthOfVisitPlansArrivesPageByPage() throws Exception {
        startBackend(DOCTORS);
        // The user id in the criteria comes from the saved session user, here 7.
        UserSession.saveUser(context, GSON.fromJson("{\"id\": 7}", UserDTO.class));
        DoctorVisitPlanList request = quiet(new DoctorVisitPlanList(context, listener));
        Calendar date = Calendar.getInstance();
        // Calendar.MARCH is 2, but the criteria below expect month 3, so the request sends a month
        // counted from 1.
        date.set(2024, Calendar.MARCH, 5);
        request.setDate(date);
        // Three plans at two per page arrive as two results without a goToNextPage call, so this
        // request fetches the following page by itself.
        request.setRecordPerPage(2);
        request.request();
        idleUntil(() -> results.size() == 2);
        assertEquals(DoctorVisitPlanList.requestCode, results.get(1).getTask());
        assertEquals(List.of(1L, 2L, 3L), results.stream().flatMap(r -> ((List<DoctorVisitPlanDTO>) r.getData()).stream())
                .map(DoctorVisitPlanDTO::getId).collect(Collectors.toList()));
        JsonObject criteria = backend.lastBody("doctor-visit-plan");
        assertEquals(7, criteria.get("userId").getAsLong());
        assertEquals(3, criteria.get("month").getAsInt());
        assertEquals(2024, criteria.get("year").getAsInt());
    }

    @Test
    public void anotherUsersApprovedPlansOfOneDayComeBackWhole() throws Exception {
        startBackend(DOCTORS);
        DoctorVisitPlanList request = quiet(new DoctorVisitPlanList(context, listener));
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 5);
        request.setDate(date);
        // Filter type 2 with an explicit user sends a single-day range with APPROVED and no month,
        // as the asserts below check.
        request.setFilterType(2);
        request.setUserId(9L);
        request.setReturnFullData(true);
        request.request();
        // With full data requested, the result is the whole response object rather than a plain
        // list, and all three plans come back in one reply.
        DoctorVisitPlanListResponseData data = (DoctorVisitPlanListResponseData) awaitResult().getData();
        assertEquals(3, data.getContent().size());
        JsonObject criteria = backend.lastBody("doctor-visit-plan");
        assertEquals(9, criteria.get("userId").getAsLong());
        assertEquals("2024-03-05", criteria.get("fromDate").getAsString());
        assertEquals("2024-03-05", criteria.get("toDate").getAsString());
        assertEquals("APPROVED", criteria.get("approveFilter").getAsString());
        assertFalse(criteria.has("month"));
    }

    @Test
    public void anErrorReplyOrAMissingDataBlockShowsWhyAndReportsAnError() throws Exception {
        startBackend(DOCTORS);
        // A 200 status that carries a message is still treated as a failure, and that message is
        // shown.
        backend.setFault("doctor", new BackendStandIn.Fault(200, "Doctor is locked"));
        quiet(new DoctorSaver(context, listener)).saveDoctor(new DoctorDTO());
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("Doctor is locked", shownMessage());

        // A 200 with no message and no data block shows the endpoint path followed by "Data is
        // missing".
        backend.setFault("doctor-visit-plan", new BackendStandIn.Fault(200, null));
        results.clear();
        quiet(new DoctorVisitPlanList(context, listener)).request();
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertEquals("/api/doctor-visit-plan/list: Data is missing", shownMessage());
    }

    @Test
    public void aMissingDoctorIsSentEmptyWhileAMissingIdSendsNothing() throws Exception {
        startBackend("{}");
        quiet(new DoctorAddRequest(context, listener)).addDoctor(null);
        assertEquals(1L, awaitResult().getData());
        assertEquals(1, backend.records("doctor").size());

        results.clear();
        DoctorDesignationUpdate update = quiet(new DoctorDesignationUpdate(context, listener));
        update.setDesignationId(2L);
        update.request();
        // Idling, waiting and idling again lets any late callback or request surface before
        // asserting that neither happened.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        assertFalse(backend.requests().contains("api/doctor/update-designation"));
    }

    @Test
    public void aFailedCallReachesTheListenerWithoutADialog() throws Exception {
        quiet(new ApprovalSubmitter(context, listener)).submitApproval(5L, true);
        assertTrue(awaitResult().getData() instanceof ApiErrorException);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
