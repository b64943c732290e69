package issue11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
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
import app.chemist.sync.ChemistLocationUpdater;
import backend.BackendStandIn;
import testsupport.BackendTest;

/**
 * The requests that add, update, approve or fetch one record, each started the way a screen starts
 * it, against a store that holds record 4 of its collection.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRequestsTest extends BackendTest {

    private static final Gson GSON = new Gson();

    interface Start {
        void run(Context context, ApiResultListener listener, String json);
    }

    /** One job: its tag, its collection, what it sends, and what the listener and the store then hold. */
    static final class Job {
        final String name;
        final Integer tag;
        final String collection;
        final String sent;
        final Start start;
        final Object expected;
        final long storedId;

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

    private static <T> T dto(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    static final List<Job> JOBS = List.of(
            new Job("chemist add", ChemistAddService.classTag, "chemist", "{\"name\": \"New Pharmacy\"}", 5L, 5,
                    (c, l, json) -> new ChemistAddService(c, l).addChemist(dto(json, ChemistDTO.class))),
            new Job("chemist location", ChemistLocationUpdater.loaderTag, "chemist-location",
                    "{\"chemistId\": 4, \"latitude\": 23.75, \"longitude\": 90.39}", 5L, 5,
                    (c, l, json) -> new ChemistLocationUpdater(c, l).updateLocation(dto(json, ChemistLocationUpdateRequest.class))));

    private ApiResult run(Job job) throws Exception {
        results.clear();
        job.start.run(context, listener, job.sent);
        ApiResult result = awaitResult();
        assertEquals(job.name, job.tag, result.getTask());
        return result;
    }

    private void seedEach() throws Exception {
        StringBuilder seed = new StringBuilder("{");
        for (Job job : JOBS) {
            seed.append(seed.length() > 1 ? "," : "").append('"').append(job.collection)
                    .append("\": [{\"id\": 4, \"name\": \"Stored\"}]");
        }
        startBackend(seed.append('}').toString());
    }

    @Test
    public void eachJobDeliversItsResultAndTheStoreHoldsWhatWasSent() throws Exception {
        seedEach();
        for (Job job : JOBS) {
            Object data = run(job).getData();
            assertEquals(job.name, job.expected, data instanceof BaseEntityDTO ? ((BaseEntityDTO) data).getId() : data);
            JsonObject stored = backend.records(job.collection).stream()
                    .filter(record -> record.get("id").getAsLong() == job.storedId).findFirst().orElseThrow();
            for (Map.Entry<String, JsonElement> field : new JsonParser().parse(job.sent).getAsJsonObject().entrySet()) {
                assertEquals(job.name, field.getValue(), stored.get(field.getKey()));
            }
        }
    }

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
            backend.setFault(job.collection, new BackendStandIn.Fault(200, null));
            assertTrue(job.name, run(job).getData() instanceof ApiErrorException);
            assertTrue(job.name, shownMessage().endsWith("Data is missing"));
        }
    }

    @Test
    public void aChemistAddWithoutAChemistSendsNothing() throws Exception {
        startBackend("{}");
        new ChemistAddService(context, listener).addChemist(null);
        idleUntil(() -> true);
        assertTrue(results.isEmpty());
        assertTrue(backend.requests().isEmpty());
    }
}
