/*
 * Launches SyncActivity through ScreenHost against a backend started with a JSON seed, built from
 * one signed-in user with a chosen permissionList plus list entries. Each test then checks one or
 * more of these: the status rows the screen shows, the next screen it starts, the row counts saved
 * in local database tables, and the request paths the backend recorded. The user's permissions
 * decide which items are shown and requested. The login tests store a user and a region allocation
 * before the sync and check whether the allocation survives.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import helper.UserSession;
import testsupport.BackendTest;
import testsupport.ScreenHost;

/** The sync screen, started as the launcher starts it, against the seeded backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest extends BackendTest {

    /**
     * Seed fragment that callers join after user() with ", "; its two chamber types and one degree
     * give the counts of 2 and 1 expected in the first test.
     */
    private static final String LISTS = "\"organization-settings\": [{\"id\": 1}],"
            + " \"chamber-type\": [{\"id\": 1, \"name\": \"Private\"}, {\"id\": 2, \"name\": \"Hospital\"}],"
            + " \"academic-degree\": [{\"id\": 1, \"name\": \"MBBS\"}]";

    /**
     * Set by sync() or by a direct launch; rows() reads from it, so it is only usable after a
     * launch.
     */
    private Activity activity;

    /**
     * Builds the "user-data" entry for one user, with the permissions written out by Gson as a
     * JSON array; user(8) with no permissions gives an empty permissionList.
     */
    private static String user(long id, String... permissions) {
        return "\"user-data\": [{\"id\": " + id + ", \"name\": \"Officer\", \"permissionList\": "
                + new Gson().toJson(permissions) + "}]";
    }

    /** Starts the sync screen; returns the screen it moves to within the time limit, or null. */
    private Intent sync(String seed, Intent intent, long timeoutMillis) throws Exception {
        // The braces are added here, so callers pass comma-joined fragments without them.
        startBackend("{" + seed + "}");
        activity = ScreenHost.launch(SyncActivity.class, intent);
        // Tests that call next.getComponent() rely on a next screen having started within the time
        // limit.
        return ScreenHost.runUntilNextScreen(activity, timeoutMillis);
    }

    private String rows() {
        // Text of the status container, searched for entries such as "Degrees: Download
        // completed".
        return ScreenHost.describe(activity.findViewById(R.id.ll_status));
    }

    private static long count(String table) {
        // COUNT(*) always yields exactly one row, so moving to the first row and reading column 0
        // is enough; try-with-resources closes the cursor.
        try (Cursor cursor = DalveNoApplication.getInstance().getDatabase().query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void everyPermittedItemIsSavedAndHomeOpens() throws Exception {
        // The user holds both view permissions, so both rows must complete and home must open.
        Intent next = sync(user(1, "VIEW_CHAMBER_TYPE", "VIEW_ACADEMIC_DEGREE") + ", " + LISTS, new Intent(), 20_000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(rows(), rows().contains("Chamber types: Download completed") && rows().contains("Degrees: Download completed"));
        assertEquals(2, count("ChamberType"));
        assertEquals(1, count("Degree"));
    }

    @Test
    public void anItemWithoutItsPermissionIsNeitherShownNorRequested() throws Exception {
        // Only the degree permission is given, so the chamber type row, its request and its saved
        // rows must all be absent.
        sync(user(1, "VIEW_ACADEMIC_DEGREE") + ", " + LISTS, new Intent(), 20_000);
        assertFalse(rows(), rows().contains("Chamber types"));
        assertFalse(backend.requests().contains("api/chamber-type/list"));
        assertEquals(0, count("ChamberType"));
    }

    @Test
    public void anItemWhoseEndpointFailsIsMarkedFailedAndHomeStaysClosed() throws Exception {
        // Seeded directly rather than through sync(), because the fault has to be set after the
        // backend starts and before the screen launches.
        startBackend("{" + user(1, "VIEW_CHAMBER_TYPE", "VIEW_ACADEMIC_DEGREE") + ", " + LISTS + "}");
        backend.setFault("chamber-type", new BackendStandIn.Fault(500, "Chamber types are offline"));
        activity = ScreenHost.launch(SyncActivity.class, new Intent());
        // Waits on the rows rather than on a next screen; the degree row still completes while the
        // chamber type row fails.
        idleUntil(() -> rows().contains("Chamber types: Download failed") && rows().contains("Degrees: Download completed"));
        // No started activity means home did not open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagedProductsAreFetchedToTheLastPageBeforeTheirRowCompletes() throws Exception {
        StringBuilder products = new StringBuilder();
        // 150 products, enough that the screen needs more than one request to fetch them all.
        for (int id = 1; id <= 150; id++) {
            products.append(id > 1 ? "," : "").append("{\"id\": ").append(id).append(", \"name\": \"P").append(id).append("\"}");
        }
        Intent next = sync(user(1, "VIEW_PRODUCT") + ", \"organization-settings\": [{\"id\": 1}], \"product\": [" + products + "]",
                new Intent(), 20_000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(rows(), rows().contains("Products: Download completed"));
        assertEquals(150, count("Product"));
        // Exactly two list requests were made, and all 150 rows were saved.
        assertEquals(2, backend.requests().stream().filter("api/product/list"::equals).count());
    }

    @Test
    public void surveyDoctorsOfTheStoredRegionsAreSavedBeforeHomeOpens() throws Exception {
        // One stored allocation for region 10; of the seeded doctors in regions 10 and 11, only
        // the one in region 10 may be saved, giving a count of 1.
        DalveNoApplication.getInstance().getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO UserRegionAllocation (id, name, regionId) VALUES (?, ?, ?)", new Object[] {1, "North", 10});
        Intent next = sync(user(1, "VIEW_DOCTOR_FOR_SURVEY") + ", " + LISTS + ", \"doctor\": [{\"id\": 5, \"regionId\": 10},"
                + " {\"id\": 6, \"regionId\": 11}]", new Intent(), 20_000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, count("Doctor"));
    }

    /**
     * Stores a user with the given id and one allocation row, then syncs with from_login true as a
     * different or the same user, requires that a next screen starts, and returns the remaining
     * allocation count.
     */
    private long allocationsAfterLoginAs(long storedUserId, long signedInUserId) throws Exception {
        UserSession.saveUser(context, new Gson().fromJson("{\"id\": " + storedUserId + "}", UserDTO.class));
        DalveNoApplication.getInstance().getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO UserRegionAllocation (id, name, regionId) VALUES (?, ?, ?)", new Object[] {1, "North", 10});
        Intent fromLogin = new Intent().putExtra("from_login", true);
        assertTrue(sync(user(signedInUserId) + ", " + LISTS, fromLogin, 20_000) != null);
        return count("UserRegionAllocation");
    }

    @Test
    public void aDifferentUserAfterLoginClearsTheRegionAllocations() throws Exception {
        // Stored id 7 against signed-in id 8 must leave 0 allocation rows.
        assertEquals(0, allocationsAfterLoginAs(7, 8));
    }

    @Test
    public void theSameUserAfterLoginKeepsTheRegionAllocations() throws Exception {
        // The same id 7 on both sides keeps the single allocation row.
        assertEquals(1, allocationsAfterLoginAs(7, 7));
    }
}
