package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.os.Looper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiErrorException;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import app.chemist.sync.ChemistSyncService;
import app.doctor.DoctorListSyncer;
import backend.BackendStandIn;
import dataaccess.DailyShiftDA;
import testsupport.BackendTest;

/** The full doctor and chemist syncs, run the way the sync screen runs them, into the local database. */
@RunWith(RobolectricTestRunner.class)
public class FullSyncTest extends BackendTest {

    /**
     * Runs in parallel with results, index by index; sync() reads only entry 0 and clears both
     * lists so a second sync in one test starts empty.
     */
    private final List<Thread> resultThreads = new ArrayList<>();
    /**
     * The thread is added before the result, so anything that sees the result already finds its
     * thread entry in place.
     */
    private final ApiResultListener onResult = result -> {
        resultThreads.add(Thread.currentThread());
        results.add(result);
    };

    /**
     * Relies on context being the DalveNoApplication; any other context fails here with a
     * ClassCastException.
     */
    private AppDatabase database() {
        return ((DalveNoApplication) context).getDatabase();
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows.
     * COUNT(*) therefore comes back as a string such as "3", which is why the asserts compare
     * strings.
     */
    private String queryText(String sql, Object... args) {
        try (Cursor cursor = database().query(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Builds a JSON array of count objects with ids 1..count and names "Name <id>", for example
     * records(2, "") gives [{"id": 1, "name": "Name 1"},{"id": 2, "name": "Name 2"}]. The extra
     * text goes in as given, just before "]", so it must begin with a comma whenever count is
     * above zero.
     */
    private static String records(int count, String extra) {
        StringBuilder json = new StringBuilder("[");
        for (int id = 1; id <= count; id++) {
            // The separating comma is written only before the second and later objects.
            json.append(id > 1 ? "," : "").append("{\"id\": ").append(id).append(", \"name\": \"Name ").append(id).append("\"}");
        }
        return json.append(extra).append("]").toString();
    }

    /** Starts a sync and returns its only result, checking that it came on the main thread. */
    private ApiResult sync(Consumer<AppDatabase> start) throws Exception {
        start.accept(database());
        ApiResult result = awaitResult();
        // The pause and a looper pass with a condition that is already met give a late second
        // callback the chance to land, so the size check below can catch it.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(1, results.size());
        // The listener must be called on the main thread, not on whatever thread finished the
        // network or database work.
        assertSame(Looper.getMainLooper().getThread(), resultThreads.get(0));
        results.clear();
        resultThreads.clear();
        return result;
    }

    /**
     * rows is the expected table size and may differ from the stored count. The expected count
     * adds one when extra is non-empty, so extra must hold exactly one record; for example 2 valid
     * records plus one broken one expect 2 rows and a stored "3".
     */
    private void assertSyncFills(String collection, int count, String extra, Consumer<AppDatabase> start,
                                 Integer tag, String table, String countKey, int rows) throws Exception {
        startBackend("{\"" + collection + "\": " + records(count, extra) + "}");
        ApiResult result = sync(start);
        // The task tag tells which sync answered, and a successful sync reports Boolean.TRUE as
        // its data.
        assertEquals(tag, result.getTask());
        assertEquals(Boolean.TRUE, result.getData());
        assertEquals(String.valueOf(rows), queryText("SELECT COUNT(*) FROM " + table));
        assertEquals(String.valueOf(count + (extra.isEmpty() ? 0 : 1)),
                queryText("SELECT value FROM SharedPrefItem WHERE `key` = ?", countKey));
    }

    @Test
    public void doctorSyncStoresEveryDoctorAndTheLineCount() throws Exception {
        assertSyncFills("doctor", 3, "", db -> new DoctorListSyncer(context, onResult).startSync(db),
                DoctorListSyncer.syncId, "Doctor", "SHARED_PREF_TOTAL_DOCTORS_KEY", 3);
        // Spot-checks that the row for id 2 holds the name generated for that id, not just that
        // the count is right.
        assertEquals("Name 2", queryText("SELECT name FROM Doctor WHERE id = ?", 2));
    }

    @Test
    public void chemistSyncStoresEveryChemistAndTheLineCount() throws Exception {
        assertSyncFills("chemist", 3, "", db -> new ChemistSyncService(context, onResult).startSync(db),
                ChemistSyncService.classTag, "Chemist", "SHARED_PREF_TOTAL_CHEMIST_KEY", 3);
    }

    @Test
    public void malformedLineIsSkippedButCounted() throws Exception {
        // The extra record's id is a string, so the row is not written but still counts toward the
        // stored total of 3.
        assertSyncFills("chemist", 2, ",{\"id\": \"not a number\", \"name\": \"Broken\"}",
                db -> new ChemistSyncService(context, onResult).startSync(db),
                ChemistSyncService.classTag, "Chemist", "SHARED_PREF_TOTAL_CHEMIST_KEY", 2);
    }

    @Test
    public void moreThanOneBatchLandsWhole() throws Exception {
        // 1201 doctors must all land, with the stored count also 1201, so no trailing group of
        // records may be dropped.
        assertSyncFills("doctor", 1201, "", db -> new DoctorListSyncer(context, onResult).startSync(db),
                DoctorListSyncer.syncId, "Doctor", "SHARED_PREF_TOTAL_DOCTORS_KEY", 1201);
    }

    @Test
    public void errorReplyReportsItsStatusMessageAndNothingElse() throws Exception {
        startBackend("{\"doctor\": " + records(2, "") + ", \"chemist\": " + records(2, "") + "}");
        // Each collection fails with its own status and message, so a mixed-up report would show
        // the wrong text.
        backend.setFault("doctor", new BackendStandIn.Fault(500, "Doctor list is closed"));
        backend.setFault("chemist", new BackendStandIn.Fault(503, "Chemist list is closed"));

        ApiResult doctors = sync(db -> new DoctorListSyncer(context, onResult).startSync(db));
        ApiResult chemists = sync(db -> new ChemistSyncService(context, onResult).startSync(db));

        assertEquals("Doctor list is closed", ((ApiErrorException) doctors.getData()).getErrorMessage());
        assertEquals("Chemist list is closed", ((ApiErrorException) chemists.getData()).getErrorMessage());
        // The query has no WHERE clause, so null means the SharedPrefItem table is empty and
        // neither failed sync stored a count.
        assertNull(queryText("SELECT value FROM SharedPrefItem"));
    }

    @Test
    public void unauthorizedReplyRefreshesTheToken() throws Exception {
        startBackend("{}");
        backend.setFault("doctor", new BackendStandIn.Fault(401, "Token expired"));

        ApiResult result = sync(db -> new DoctorListSyncer(context, onResult).startSync(db));

        // A 401 is not reported with its own message "Token expired"; the listener gets the app's
        // refresh-token string instead.
        assertEquals(context.getString(R.string.common_refresh_token_updated),
                ((ApiErrorException) result.getData()).getErrorMessage());
        idleUntil(() -> backend.requests().contains("auth/token/refresh-token"));
    }

    @Test
    public void savingAListAgainReplacesRowsById() {
        Gson gson = new Gson();
        // Saves ids 1 and 2 first, then saves id 2 alone with a new name and an extra startTime
        // field.
        DailyShiftDA.getInstance(database()).save(Arrays.asList(gson.fromJson(
                "[{\"id\": 1, \"name\": \"Morning\"}, {\"id\": 2, \"name\": \"Evening\"}]", IxvoTixDTO[].class)));
        DailyShiftDA.getInstance(database()).save(Arrays.asList(gson.fromJson(
                "[{\"id\": 2, \"name\": \"Late evening\", \"startTime\": \"17:00\"}]", IxvoTixDTO[].class)));

        // Two rows, not three, with id 2's name replaced: the second save overwrites by id and
        // leaves id 1 alone.
        assertEquals("2", queryText("SELECT COUNT(*) FROM DailyShift"));
        assertEquals("Late evening", queryText("SELECT name FROM DailyShift WHERE id = ?", 2));
    }
}
