/*
 * Tests Home's menu, the customer list and the customer details screen, and supplies the static
 * helpers that CustomerMenuScreensTest imports. signIn stores a user holding the given
 * permissions, customer parses a CustomerDTO from JSON, with puts it into an Intent under
 * CUSTOMER_DETAILS_KEY, and open launches a screen through ScreenHost. Permission tests call
 * signIn before opening a screen, because the menu items asserted change with the stored user.
 * Tests that reach the backend call startBackend first and then wait with idleUntil for the screen
 * to react.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.customer.CustomerRequestActivity;
import com.dalveno.generic.ui.customer.UpdateLocationAndImageActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import h3.CustomerStorage;
import helper.UserSession;
import testsupport.BackendTest;
import testsupport.ScreenHost;

/** Home's menu, the customer list and the customer details screen, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest extends BackendTest {

    /**
     * Customer 1, whose id is the chemistId the menu screen tests expect in every stored record.
     */
    static final String GREEN = "{\"id\": 1, \"customerName\": \"Green Pharmacy\", \"customerCode\": \"C1\"}";

    /**
     * Serialises the permissions into the JSON array of a user with id 1 and saves that user.
     * signIn("CREATE_CUSTOMER") saves {"id": 1, "permissionList": ["CREATE_CUSTOMER"]}, and
     * signIn() saves an empty list.
     */
    static void signIn(String... permissions) {
        UserSession.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"id\": 1, \"permissionList\": " + new Gson().toJson(permissions) + "}", UserDTO.class));
    }

    static CustomerDTO customer(String json) {
        return new Gson().fromJson(json, CustomerDTO.class);
    }

    /**
     * The cast to T is unchecked; it holds as long as the launched activity is of the class passed
     * in.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return (T) ScreenHost.launch(screen, intent);
    }

    static Intent with(CustomerDTO customer) {
        return new Intent().putExtra("CUSTOMER_DETAILS_KEY", customer);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Syncs from a backend that grants VIEW_CHEMIST, follows the Intent the sync screen starts
     * into Home, and opens the list from Home's first menu item. Typing "c2" must narrow the two
     * chemists to Lakeside Drugs through its code C2, despite the case difference. Tapping that
     * row must pass the chemist on, with its name read as customerName.
     */
    @Test
    public void homeLeadsToTheSyncedCustomersWhichTheSearchFilters() throws Exception {
        startBackend("{\"user-data\": [{\"id\": 1, \"permissionList\": [\"VIEW_CHEMIST\"]}], \"organization-settings\": [{\"id\": 1}],"
                + " \"chemist\": [{\"id\": 1, \"name\": \"Green Pharmacy\", \"code\": \"C1\", \"address\": \"3 Market Road\"},"
                + " {\"id\": 2, \"name\": \"Lakeside Drugs\", \"code\": \"C2\"}]}");
        // Runs the sync screen until it starts another screen, within the 20_000 limit, and uses
        // the Intent it started to open Home.
        Intent home = ScreenHost.runUntilNextScreen(ScreenHost.launch(SyncActivity.class, new Intent()), 20_000);
        Activity homeScreen = open(HomeActivity.class, home);
        assertEquals("Customers\nStock\nTour plan routes\n", ScreenHost.describe(homeScreen.findViewById(R.id.ll_menu)));
        ((ViewGroup) homeScreen.findViewById(R.id.ll_menu)).getChildAt(0).performClick();
        Intent list = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(CustomerListActivity.class.getName(), list.getComponent().getClassName());

        CustomerListActivity screen = open(CustomerListActivity.class, list);
        ListView rows = screen.findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.et_search)).setText("c2");
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Lakeside Drugs", ((CustomerDTO) details.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getCustomerName());
    }

    /**
     * With SELECT_ONLY, a tap must finish the list with RESULT_OK and customer 1 in the result
     * Intent, and must not start the details screen.
     */
    @Test
    public void inSelectModeATapReturnsTheCustomerToTheCaller() {
        // Saves the customer first so the list has a row at position 0 to tap.
        new CustomerStorage(context).saveCustomer(customer(GREEN));
        CustomerListActivity screen = open(CustomerListActivity.class, new Intent().putExtra("SELECT_ONLY", true));
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Long.valueOf(1), ((CustomerDTO) shadowOf(screen).getResultIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY")).getId());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Menu item 0 must be absent for a user with no permissions. After signIn("CREATE_CUSTOMER")
     * it must be present and open the request screen.
     */
    @Test
    public void theAddItemShowsOnlyWithCreateCustomerAndOpensTheRequestScreen() {
        signIn();
        assertNull(shadowOf(open(CustomerListActivity.class, new Intent())).getOptionsMenu().findItem(0));
        signIn("CREATE_CUSTOMER");
        CustomerListActivity screen = open(CustomerListActivity.class, new Intent());
        assertTrue(shadowOf(screen).clickMenuItem(0));
        assertEquals(CustomerRequestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Idles the main looper so the RecyclerView lays out its items, then reads the label of each
     * child; only items laid out as children are counted.
     */
    private static List<String> menuLabels(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_menu_label)).getText().toString());
        }
        return labels;
    }

    /**
     * Five permissions yield four items in a fixed order that differs from the order passed, so
     * EDIT_CUSTOMER adds no item here. With only UPDATE_CUSTOMER_LOCATION, the single item must
     * open the location screen with its COMMAND and the same customer.
     */
    @Test
    public void theDetailsMenuHoldsOneItemPerPermissionAndOpensItsScreenForTheCustomer() {
        signIn("VIEW_SECONDARY_ORDER", "CREATE_CUSTOMER_RETURN", "CREATE_SECONDARY_ORDER", "EDIT_CUSTOMER", "UPDATE_CUSTOMER_LOCATION");
        assertEquals(List.of("Add order", "Orders", "Update location", "Return"),
                menuLabels(open(CustomerDetailsActivity.class, with(customer(GREEN)))));
        signIn("UPDATE_CUSTOMER_LOCATION");
        CustomerDetailsActivity screen = open(CustomerDetailsActivity.class, with(customer(GREEN)));
        assertEquals(List.of("Update location"), menuLabels(screen));
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateLocationAndImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("UPDATE_CUSTOMER_LOCATION_AND_IMAGE", next.getStringExtra("COMMAND"));
        assertEquals("Green Pharmacy", ((CustomerDTO) next.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getCustomerName());
    }

    /**
     * Menu item 0 refreshes the customer from the backend's richer record. A market shows its
     * level's name, as Area does for Uttara, or "-" when it has none, as for North Zone.
     * creditLimit 500 reads "500.0", 80.5 reads "80.50", and the missing balance shows "-".
     */
    @Test
    public void syncShowsAndStoresTheCustomersDetails() throws Exception {
        startBackend("{\"customer\": [{\"id\": 1, \"customerName\": \"Green Pharmacy Ltd\", \"customerCode\": \"C1\","
                + " \"address\": \"3 Market Road\", \"mobile\": \"0171\", \"creditLimit\": 500, \"currentMonthInvoicedAmount\": 80.5,"
                + " \"marketList\": [{\"id\": 2, \"name\": \"Uttara\", \"marketLevel\": {\"id\": 2, \"name\": \"Area\"}},"
                + " {\"id\": 1, \"name\": \"North Zone\"}]}]}");
        // The stored copy starts as GREEN, so the final checks prove the sync replaced it with the
        // new name and address.
        new CustomerStorage(context).saveCustomer(customer(GREEN));
        CustomerDetailsActivity screen = open(CustomerDetailsActivity.class, with(customer(GREEN)));
        assertEquals("Green Pharmacy", text(screen, R.id.tv_customer_name));
        shadowOf(screen).clickMenuItem(0);
        idleUntil(() -> text(screen, R.id.tv_customer_name).equals("Green Pharmacy Ltd"));
        assertEquals("Address: 3 Market Road", text(screen, R.id.tv_address));
        assertEquals("Area: Uttara, -: North Zone", text(screen, R.id.tv_market));
        assertEquals("Mobile: 0171", text(screen, R.id.tv_customer_mobile));
        assertEquals("Credit limit: 500.0", text(screen, R.id.tv_credit_limit));
        assertEquals("Balance: -", text(screen, R.id.tv_balance));
        assertEquals("Invoiced this month: 80.50", text(screen, R.id.tv_current_month_invoiced_amount));
        CustomerDTO stored = new CustomerStorage(context).getCustomerList().get(0);
        assertEquals("Green Pharmacy Ltd", stored.getCustomerName());
        assertEquals("3 Market Road", stored.getAddress());
    }

    /**
     * A 500 fault must show its message and leave the old name in place. A 401 must then lead to a
     * refresh-token request and the common_refresh_token_updated message, both awaited in one
     * condition.
     */
    @Test
    public void aFailedSyncShowsTheServersMessageAndA401RenewsTheSession() throws Exception {
        startBackend("{}");
        backend.setFault("customer", new BackendStandIn.Fault(500, "Customer records are offline"));
        CustomerDetailsActivity screen = open(CustomerDetailsActivity.class, with(customer(GREEN)));
        shadowOf(screen).clickMenuItem(0);
        idleUntil(() -> shownMessage().equals("Customer records are offline"));
        assertEquals("Green Pharmacy", text(screen, R.id.tv_customer_name));

        backend.setFault("customer", new BackendStandIn.Fault(401, "Token expired"));
        shadowOf(screen).clickMenuItem(0);
        idleUntil(() -> shownMessage().equals(context.getString(R.string.common_refresh_token_updated))
                && backend.requests().contains("auth/token/refresh-token"));
    }
}
