/*
 * Drives the order, order list, location, customer request and return screens for the customer
 * GREEN, reusing the helpers of CustomerScreensTest. Each test seeds the backend, fills in or taps
 * views, and waits for the message the screen shows. On success it presses OK through
 * confirmSuccess and compares the record the backend stored with the expected JSON, including the
 * id 1 the store gives the first record of a collection. The last test checks that a refused
 * return leaves the screen open.
 */
package customer;

import static customer.CustomerScreensTest.GREEN;
import static customer.CustomerScreensTest.customer;
import static customer.CustomerScreensTest.open;
import static customer.CustomerScreensTest.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.customer.CustomerRequestActivity;
import com.dalveno.generic.ui.customer.UpdateLocationAndImageActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import dataaccess.ReturnReasonDA;
import entity.Product;
import entity.ReturnReason;
import testsupport.BackendTest;

/** The screens a customer's menu and the customer list open, each doing its job against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMenuScreensTest extends BackendTest {

    /**
     * Sets an EditText's text by view id, as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Products 1 Paracetamol and 2 Vitamin C in the local database, as the sync stores them. */
    private static void storeProducts() {
        // The id follows the first letter, so Paracetamol gets 1 and Vitamin C gets 2; each
        // product is inserted through its own insertAll call.
        for (String name : new String[] {"Paracetamol", "Vitamin C"}) {
            Product product = new Product();
            product.setId(name.startsWith("P") ? 1L : 2L);
            product.setName(name);
            DalveNoApplication.getInstance().getDatabase().productDao().insertAll(List.of(product));
        }
    }

    /** Waits for the success message, then presses its OK, which closes the screen. */
    private static void confirmSuccess(Activity screen, String message) throws InterruptedException {
        idleUntil(() -> shownMessage().equals(message));
        // The latest AlertDialog is taken to be the success message, so no other dialog may open
        // between the message and this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
    }

    /**
     * The backend prices product 2 at 2.0, so a quantity of 3 on the Vitamin C row previews as 3 ×
     * 2.0 = "Total: 6.00". The stored order holds chemistId 1 from GREEN and only product 2,
     * because the Paracetamol row got no quantity.
     */
    @Test
    public void anOrderIsPricedThenSubmittedForTheCustomer() throws Exception {
        startBackend("{\"product\": [{\"id\": 1, \"tradePrice\": 1.2}, {\"id\": 2, \"tradePrice\": 2.0}]}");
        storeProducts();
        OrderAddActivity screen = open(OrderAddActivity.class, with(customer(GREEN)));
        LinearLayout rows = screen.findViewById(R.id.ll_products);
        // Pins that row 1 is Vitamin C before its quantity is set, since the expected total and
        // item depend on that row's product.
        assertEquals("Vitamin C", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_product_name)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_quantity)).setText("3");
        screen.findViewById(R.id.btn_preview).performClick();
        idleUntil(() -> ((TextView) screen.findViewById(R.id.tv_total)).getText().toString().equals("Total: 6.00"));

        screen.findViewById(R.id.btn_submit).performClick();
        confirmSuccess(screen, "Order 1 submitted.");
        assertEquals(new JsonParser().parse("{\"chemistId\": 1, \"items\": [{\"productId\": 2, \"quantity\": 3}], \"id\": 1}"),
                backend.records("order").get(0));
    }

    /**
     * Of three orders, ids 1 and 3 belong to chemist 1, so the list must show two rows with "Order
     * 3" second and leave out order 2 of chemist 2.
     */
    @Test
    public void theOrderListShowsTheCustomersOrdersOnly() throws Exception {
        startBackend("{\"order\": [{\"id\": 1, \"chemistId\": 1}, {\"id\": 2, \"chemistId\": 2}, {\"id\": 3, \"chemistId\": 1}]}");
        OrderListActivity screen = open(OrderListActivity.class, with(customer(GREEN))
                .putExtra("IS_PRIMARY_ORDER", false).putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_CUSTOMER"));
        ListView rows = screen.findViewById(R.id.list);
        idleUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("Order 3", rows.getAdapter().getItem(1));
        assertEquals("Orders of Green Pharmacy", screen.getTitle().toString());
    }

    /**
     * Grants fine location and feeds a GPS fix of 23.78, 90.41 before the screen opens. Saving
     * must then store exactly those coordinates, with a delta of 0, under chemistId 1.
     */
    @Test
    public void theDevicesLocationIsSavedAsTheCustomersLocation() throws Exception {
        startBackend("{}");
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.78);
        here.setLongitude(90.41);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        UpdateLocationAndImageActivity screen = open(UpdateLocationAndImageActivity.class, with(customer(GREEN))
                .putExtra("COMMAND", "UPDATE_CUSTOMER_LOCATION_AND_IMAGE"));
        screen.findViewById(R.id.btn_save).performClick();
        confirmSuccess(screen, "Location saved.");
        JsonObject saved = backend.records("chemist-location").get(0);
        assertEquals(1, saved.get("chemistId").getAsLong());
        assertEquals(23.78, saved.get("latitude").getAsDouble(), 0);
        assertEquals(90.41, saved.get("longitude").getAsDouble(), 0);
    }

    @Test
    public void aNewCustomerIsSentToTheServerAsAChemist() throws Exception {
        startBackend("{}");
        // Opened with an empty Intent, so no customer is passed. The typed name, code and address
        // must reach the "chemist" collection under those keys.
        CustomerRequestActivity screen = open(CustomerRequestActivity.class, new Intent());
        type(screen, R.id.et_name, "Hill Pharmacy");
        type(screen, R.id.et_code, "C9");
        type(screen, R.id.et_address, "1 Hill Road");
        screen.findViewById(R.id.btn_submit).performClick();
        confirmSuccess(screen, "Customer request sent.");
        assertEquals(new JsonParser().parse("{\"name\": \"Hill Pharmacy\", \"code\": \"C9\", \"address\": \"1 Hill Road\", \"id\": 1}"),
                backend.records("chemist").get(0));
    }

    /**
     * Reasons 7 Damaged and 8 Expired are saved locally, and selecting position 1 must pick
     * Expired, giving returnReasonId 8. Quantities 2 and 5 go to rows 0 and 1, which hold products
     * 1 and 2.
     */
    @Test
    public void aReturnIsRecordedForTheCustomerWithThePickedReasonAndQuantities() throws Exception {
        startBackend("{}");
        storeProducts();
        List<ReturnReason> reasons = new ArrayList<>();
        for (String name : new String[] {"Damaged", "Expired"}) {
            ReturnReason reason = new ReturnReason();
            reason.setId(name.startsWith("D") ? 7L : 8L);
            reason.setName(name);
            reasons.add(reason);
        }
        ReturnReasonDA.getInstance(DalveNoApplication.getInstance().getDatabase()).save(reasons);
        ReturnAddActivity screen = open(ReturnAddActivity.class, with(customer(GREEN)).putExtra("IS_PRIMARY", false));
        assertEquals("Green Pharmacy", ((TextView) screen.findViewById(R.id.tv_customer_name)).getText().toString());
        ((Spinner) screen.findViewById(R.id.sp_return_reason)).setSelection(1);
        LinearLayout rows = screen.findViewById(R.id.ll_products);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).setText("2");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_quantity)).setText("5");

        screen.findViewById(R.id.btn_submit).performClick();
        confirmSuccess(screen, "Return 1 recorded.");
        assertEquals(new JsonParser().parse("{\"chemistId\": 1, \"returnReasonId\": 8, \"items\": [{\"productId\": 1, \"quantity\": 2}, "
                + "{\"productId\": 2, \"quantity\": 5}], \"id\": 1}"), backend.records("customer-return").get(0));
    }

    /**
     * The fault answers with status 200 and a message. Even with no quantities typed, the submit
     * must reach the server, show its text and leave the screen open rather than finishing it.
     */
    @Test
    public void aReturnRefusedByTheServerShowsItsMessageAndTheScreenStays() throws Exception {
        startBackend("{}");
        backend.setFault("customer-return", new BackendStandIn.Fault(200, "Returns are closed for this month"));
        ReturnAddActivity screen = open(ReturnAddActivity.class, with(customer(GREEN)));
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> shownMessage().equals("Returns are closed for this month"));
        assertFalse(screen.isFinishing());
    }
}
