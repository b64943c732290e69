/*
 * Runs twenty-one single-record requests, each through the call its screen makes, against a
 * backend seeded with one record of id 4 in every collection the jobs use. Each Job pairs a launch
 * lambda with the tag its result must carry, the collection it touches, the JSON it sends, and the
 * values the listener and the store must then hold. run starts one job and checks its tag. The
 * tests walk JOBS in list order against one shared store, so a job's write is visible to later
 * jobs on the same collection. The last test passes null arguments and checks that nothing is
 * sent.
 */
package chemists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.chemist.sync.ChemistAddService;
import app.chemist.sync.ChemistApproveService;
import app.chemist.sync.ChemistBalanceLoader;
import app.chemist.sync.ChemistBalanceService;
import app.chemist.sync.ChemistDetailsService;
import app.chemist.sync.ChemistLocationUpdater;
import app.chemist.sync.ChemistUpdateService;
import app.customerreturn.CustomerReturnApprover;
import app.market.MarketAdd;
import app.market.MarketDetails;
import app.prescription.MultipleRxSubmit;
import app.prescription.PrescriptionApprove;
import app.prescription.PrescriptionDetails;
import app.prescription.PrescriptionSubmit;
import app.synorio.SynoRioAdd;
import app.synorio.SynoRioApprove;
import app.synorio.SynoRioDetails;
import backend.BackendStandIn;
import institute.InstituteAddRequest;
import institute.InstituteDetailsRequest;
import site.SiteCreator;
import site.SiteDetailsLoader;
import site.SiteUpdater;
import testsupport.BackendTest;

/**
 * The requests that add, update, approve or fetch one record, each started the way a screen starts
 * it, against a store that holds record 4 of its collection.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRequestsTest extends BackendTest {

    private static final Gson GSON = new Gson();

    /**
     * Launches one job the way its screen does. Add and update lambdas parse json into their DTO.
     * Approve, details and balance lambdas ignore json and pass the fixed id 4, and for approve
     * jobs the flag, directly.
     */
    interface Start {
        void run(Context context, ApiResultListener listener, String json);
    }

    /** One job: its tag, its collection, what it sends, and what the listener and the store then hold. */
    static final class Job {
        final String name;
        /**
         * Compared with the result's getTask(), so each job must report under its own class's tag.
         */
        final Integer tag;
        /**
         * Key of the backend collection that is seeded and then searched for the stored record;
         * several jobs share one key, such as "chemist" or "seen-rx".
         */
        final String collection;
        /**
         * Used twice: parsed into the DTO by add and update lambdas, and compared key by key with
         * the stored record afterwards. A value of "{}" leaves nothing to compare.
         */
        final String sent;
        final Start start;
        /**
         * Either the id of a returned BaseEntityDTO or the raw data itself, such as the Boolean an
         * approve job returns. Adds expect id 5, one past the seeded 4.
         */
        final Object expected;
        /**
         * Id of the record whose fields must match sent: 5 for adds, 4 for jobs acting on the
         * seeded record.
         */
        final long storedId;

        /**
         * Parameter order differs from field order: start comes last, so each lambda can trail its
         * entry in JOBS.
         */
        Job(String name, Integer tag, String collection, String sent, Object expected, long storedId, Start start) {
            this.name = name;
            this.tag = tag;
            this.collection = collection;
            this.sent = sent;
            this.expected = expected;
            this.storedId = storedId;
            this.start = start;
        }
    }

    /**
     * Turns a job's sent JSON into the DTO its call takes, using the shared Gson.
     */
    private static <T> T dto(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Order matters because all jobs share one store. For example, "chemist update" renames record
     * 4 to "Renamed" before "chemist approve" sets its isApproved to false. Each collection
     * receives at most one add, so every add can expect id 5. Trace: "chemist add" sends {"name":
     * "New Pharmacy"} and expects data id 5, and then record 5 of "chemist" must hold that name.
     */
    static final List<Job> JOBS = List.of(
            new Job("chemist add", ChemistAddService.classTag, "chemist", "{\"name\": \"New Pharmacy\"}", 5L, 5,
                    (c, l, json) -> new ChemistAddService(c, l).addChemist(dto(json, ChemistDTO.class))),
            new Job("chemist location", ChemistLocationUpdater.loaderTag, "chemist-location",
                    "{\"chemistId\": 4, \"latitude\": 23.75, \"longitude\": 90.39}", 5L, 5,
                    (c, l, json) -> new ChemistLocationUpdater(c, l).updateLocation(dto(json, ChemistLocationUpdateRequest.class))),
            new Job("chemist update", ChemistUpdateService.classTag, "chemist", "{\"id\": 4, \"name\": \"Renamed\"}", 4L, 4,
                    (c, l, json) -> new ChemistUpdateService(c, l).updateChemist(dto(json, ChemistDTO.class))),
            new Job("chemist approve", ChemistApproveService.classTag, "chemist", "{\"isApproved\": false}", false, 4,
                    (c, l, json) -> new ChemistApproveService(c, l).approveChemist(4L, false)),
            new Job("chemist details", ChemistDetailsService.classTag, "chemist", "{}", 4L, 4,
                    (c, l, json) -> new ChemistDetailsService(c, l).fetchDetails(4L)),
            new Job("chemist balance", ChemistBalanceService.classTag, "chemist-balance", "{}", 4L, 4,
                    (c, l, json) -> new ChemistBalanceService(c, l).fetchBalance(4L)),
            new Job("chemist return balance", ChemistBalanceLoader.loaderTag, "chemist-return-balance", "{}", 4L, 4,
                    (c, l, json) -> new ChemistBalanceLoader(c, l).loadBalance(4L)),
            new Job("market add", MarketAdd.requestCode, "market", "{\"name\": \"North\"}", 5L, 5,
                    (c, l, json) -> new MarketAdd(c, l).addMarket(dto(json, MarketDTO.class))),
            new Job("market details", MarketDetails.requestCode, "market", "{}", 4L, 4,
                    (c, l, json) -> new MarketDetails(c, l).fetchMarket(4L)),
            new Job("site create", SiteCreator.requestCode, "site", "{\"name\": \"Clinic\"}", 5L, 5,
                    (c, l, json) -> new SiteCreator(c, l).createSite(dto(json, SiteDTO.class))),
            new Job("site update", SiteUpdater.requestCode, "site", "{\"id\": 4, \"name\": \"Hospital\"}", 4L, 4,
                    (c, l, json) -> new SiteUpdater(c, l).updateSite(dto(json, SiteDTO.class))),
            new Job("site details", SiteDetailsLoader.requestCode, "site", "{}", 4L, 4,
                    (c, l, json) -> new SiteDetailsLoader(c, l).loadSite(4L)),
            new Job("institute add", InstituteAddRequest.requestId, "institute", "{\"name\": \"College\"}", 5L, 5,
                    (c, l, json) -> new InstituteAddRequest(c, l).addInstitute(dto(json, InstituteDTO.class))),
            new Job("institute details", InstituteDetailsRequest.requestId, "institute", "{}", 4L, 4,
                    (c, l, json) -> new InstituteDetailsRequest(c, l).fetchInstituteDetails(4L)),
            new Job("prescription submit", PrescriptionSubmit.requestCode, "prescription", "{\"name\": \"Rx\"}", 5L, 5,
                    (c, l, json) -> new PrescriptionSubmit(c, l).submitPrescription(dto(json, PrescriptionDTO.class))),
            new Job("multiple Rx submit", MultipleRxSubmit.requestCode, "multiple-rx",
                    "{\"prescriptionList\": [{\"name\": \"Rx A\"}, {\"name\": \"Rx B\"}]}", 5L, 5,
                    (c, l, json) -> new MultipleRxSubmit(c, l).submitMultipleRx(dto(json, MultipleRxSubmitDTO.class))),
            new Job("prescription approve", PrescriptionApprove.requestCode, "prescription", "{\"isApproved\": true}", true, 4,
                    (c, l, json) -> new PrescriptionApprove(c, l).approvePrescription(4L, true)),
            new Job("prescription details", PrescriptionDetails.requestCode, "prescription", "{}", 4L, 4,
                    (c, l, json) -> new PrescriptionDetails(c, l).fetchPrescription(4L)),
            new Job("seen Rx add", SynoRioAdd.requestCode, "seen-rx", "{\"name\": \"Seen\"}", 5L, 5,
                    (c, l, json) -> new SynoRioAdd(c, l).addSynoRio(dto(json, SynoRioDTO.class))),
            new Job("seen Rx approve", SynoRioApprove.requestCode, "seen-rx", "{\"isApproved\": false}", false, 4,
                    (c, l, json) -> new SynoRioApprove(c, l).approve(4L, false)),
            new Job("seen Rx details", SynoRioDetails.requestCode, "seen-rx", "{}", 4L, 4,
                    (c, l, json) -> new SynoRioDetails(c, l).fetchSynoRio(4L)));

    /**
     * Clears results first so a result left by the previous job is not read as this one's. The job
     * name is the assertion message, so a failure names its job.
     */
    private ApiResult run(Job job) throws Exception {
        results.clear();
        job.start.run(context, listener, job.sent);
        ApiResult result = awaitResult();
        assertEquals(job.name, job.tag, result.getTask());
        return result;
    }

    /**
     * Builds one seed object with a single {"id": 4, "name": "Stored"} record per collection;
     * distinct() keeps the shared "chemist" key from appearing more than once. A comma is appended
     * only once seed holds more than the opening brace, so the first two keys give {"chemist":
     * [...],"chemist-location": [...].
     */
    private void seedEach() throws Exception {
        StringBuilder seed = new StringBuilder("{");
        JOBS.stream().map(job -> job.collection).distinct().forEach(collection -> seed
                .append(seed.length() > 1 ? "," : "").append('"').append(collection).append("\": [{\"id\": 4, \"name\": \"Stored\"}]"));
        startBackend(seed.append('}').toString());
    }

    /**
     * For each job, checks the listener's data, then checks that the store's record with storedId
     * holds every key of sent with an equal JsonElement value. For a details job sending "{}",
     * this only proves that record 4 still exists.
     */
    @Test
    public void eachJobDeliversItsResultAndTheStoreHoldsWhatWasSent() throws Exception {
        seedEach();
        for (Job job : JOBS) {
            Object data = run(job).getData();
            // A DTO result is compared by its id only; the Boolean from an approve job is compared
            // as it is.
            assertEquals(job.name, job.expected, data instanceof BaseEntityDTO ? ((BaseEntityDTO) data).getId() : data);
            // orElseThrow fails the job when no record carries storedId, for instance when an add
            // stored its record under another id.
            JsonObject stored = backend.records(job.collection).stream()
                    .filter(record -> record.get("id").getAsLong() == job.storedId).findFirst().orElseThrow();
            for (Map.Entry<String, JsonElement> field : new JsonParser().parse(job.sent).getAsJsonObject().entrySet()) {
                assertEquals(job.name, field.getValue(), stored.get(field.getKey()));
            }
        }
    }

    /**
     * Each job's collection gets its fault before the job runs, and the fault stays set. Later
     * jobs on the same collection therefore meet it too, which matches what they expect. Each job
     * must return an ApiErrorException and show the message carried by the reply.
     */
    @Test
    public void anErrorReplyShowsItsMessageAndReportsAnError() throws Exception {
        seedEach();
        for (Job job : JOBS) {
            backend.setFault(job.collection, new BackendStandIn.Fault(200, "Server says no"));
            assertTrue(job.name, run(job).getData() instanceof ApiErrorException);
            assertEquals(job.name, "Server says no", shownMessage());
        }
    }

    @Test
    public void aReplyWithoutItsDataBlockReportsAnError() throws Exception {
        seedEach();
        for (Job job : JOBS) {
            // A fault with a null message yields a reply without its data block. The shown text
            // only needs to end with "Data is missing", so any prefix before it is allowed.
            backend.setFault(job.collection, new BackendStandIn.Fault(200, null));
            assertTrue(job.name, run(job).getData() instanceof ApiErrorException);
            assertTrue(job.name, shownMessage().endsWith("Data is missing"));
        }
    }

    /**
     * Starts an empty backend and passes null where each call needs its DTO or id, including
     * CustomerReturnApprover, which has no entry in JOBS. Neither the listener nor the backend may
     * see anything.
     */
    @Test
    public void theJobsThatCheckForAMissingArgumentSendNothingWithoutIt() throws Exception {
        startBackend("{}");
        new ChemistAddService(context, listener).addChemist(null);
        new ChemistUpdateService(context, listener).updateChemist(null);
        new ChemistDetailsService(context, listener).fetchDetails(null);
        new ChemistBalanceService(context, listener).fetchBalance(null);
        new ChemistBalanceLoader(context, listener).loadBalance(null);
        new SiteCreator(context, listener).createSite(null);
        new SiteDetailsLoader(context, listener).loadSite(null);
        new InstituteAddRequest(context, listener).addInstitute(null);
        new InstituteDetailsRequest(context, listener).fetchInstituteDetails(null);
        new CustomerReturnApprover(context, listener).approveReturn(null, true);
        // The sleep, followed by an idleUntil whose condition is already true, gives any request
        // that was started time to reach the backend or the listener before both are checked for
        // emptiness.
        Thread.sleep(200);
        idleUntil(() -> true);
        assertTrue(results.isEmpty());
        assertTrue(backend.requests().isEmpty());
    }
}
