package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.whiteHorse.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.route.TourPlanViewModel;
import entity.Chemist;
import entity.Doctor;
import entity.Market;
import stock.StockActivity;
import testsupport.BackendTest;
import testsupport.ScreenHost;

/** Home's Stock and Tour plan routes entries and the screens they open, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class StockAndRoutesTest extends BackendTest {

    /**
     * Vitamin is a sample and Pen and Mug are gifts; Mug's quantity of 5.4 is shown as 5 in the
     * row assertions.
     */
    private static final String STOCK = "{\"sample-stock\": ["
            + "{\"id\": 1, \"product\": {\"id\": 11, \"name\": \"Vitamin\", \"code\": \"V1\", \"sample\": true, \"gift\": false}, \"quantity\": 12},"
            + "{\"id\": 2, \"product\": {\"id\": 12, \"name\": \"Pen\", \"code\": \"P1\", \"sample\": false, \"gift\": true}, \"quantity\": 3},"
            + "{\"id\": 3, \"product\": {\"id\": 13, \"name\": \"Mug\", \"code\": \"M1\", \"sample\": false, \"gift\": true}, \"quantity\": 5.4}]}";

    private final Gson gson = new Gson();

    /**
     * Clicks every menu child whose text equals the label, expecting each child to be a TextView.
     * The idle afterwards runs the work the click posted.
     */
    private static HomeActivity openEntry(int label) {
        HomeActivity home = (HomeActivity) ScreenHost.launch(HomeActivity.class, new Intent());
        ViewGroup menu = home.findViewById(R.id.ll_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(home.getString(label))) {
                menu.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private StockActivity openStock() throws Exception {
        // The click only records the intent it would start, so the stock screen is launched from
        // that intent by hand.
        Intent stock = shadowOf(openEntry(R.string.home_stock)).getNextStartedActivity();
        StockActivity screen = (StockActivity) ScreenHost.launch(StockActivity.class, stock);
        // Three is the number of STOCK rows, so this waits for the full list to load.
        idleUntil(() -> rows(screen).size() == 3);
        return screen;
    }

    /** Each row as name, code and quantity. */
    private static List<String> rows(StockActivity screen) {
        ListView list = screen.findViewById(R.id.stock_list);
        List<String> rows = new ArrayList<>();
        // The adapter is checked on every pass, so a list without an adapter gives an empty result
        // instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Passing null as the reused view builds a fresh row each time.
            View row = list.getAdapter().getView(i, null, list);
            // Line breaks are folded into spaces, giving rows like "Vitamin Code: V1 12".
            rows.add(ScreenHost.describe(row).trim().replace('\n', ' '));
        }
        return rows;
    }

    private static View filterDialog(StockActivity screen) {
        screen.findViewById(R.id.filter).performClick();
        // The idle lets the filter DialogFragment attach so that its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("filter")).getView();
    }

    @Test
    public void stockShowsTheUsersRowsAndTheSearchNarrowsThem() throws Exception {
        startBackend(STOCK);
        StockActivity screen = openStock();
        assertEquals(List.of("Vitamin Code: V1 12", "Pen Code: P1 3", "Mug Code: M1 5"), rows(screen));
        ((EditText) screen.findViewById(R.id.search)).setText("m1");
        idleUntil(() -> rows(screen).size() == 1);
        assertEquals(List.of("Mug Code: M1 5"), rows(screen));
    }

    @Test
    public void aReusedRowShowsNoQuantityForAProductWithout() throws Exception {
        // Mug's quantity becomes null, so its row must show no quantity at all.
        startBackend(STOCK.replace("5.4", "null"));
        ListView list = openStock().findViewById(R.id.stock_list);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0's view, which shows quantity 12, is reused to draw Mug; the quantity text left
        // from Vitamin must be cleared.
        assertEquals("Mug Code: M1", ScreenHost.describe(list.getAdapter().getView(2, row, list)).trim().replace('\n', ' '));
    }

    @Test
    public void theFilterAppliesAProductTypeAndCancelLeavesTheRows() throws Exception {
        startBackend(STOCK);
        StockActivity screen = openStock();
        View dialog = filterDialog(screen);
        Spinner types = dialog.findViewById(R.id.spinner);
        // The type spinner has four entries, and entry 2 is "Gift"; applying it leaves only Pen
        // and Mug and sends gift true.
        assertEquals(4, types.getAdapter().getCount());
        assertEquals("Gift", types.getAdapter().getItem(2));
        types.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_apply).performClick();
        idleUntil(() -> rows(screen).size() == 2);
        assertEquals(List.of("Pen Code: P1 3", "Mug Code: M1 5"), rows(screen));
        assertTrue(backend.lastBody("sample-stock").get("gift").getAsBoolean());

        // Records how many requests have been made so far, so the cancel below can be shown to
        // send none.
        int asked = backend.requests().size();
        dialog = filterDialog(screen);
        // Reopening the dialog shows the applied choice again; the change to entry 1 is then
        // dropped by cancel.
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner)).getSelectedItemPosition());
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, backend.requests().size());
        assertEquals(2, rows(screen).size());
    }

    private <T> List<T> rowsOf(String json, Class<T> entity) {
        List<T> rows = new ArrayList<>();
        // Each element is parsed into an untyped form and then re-read through JSON as the entity
        // class, so the entity's own field types apply.
        gson.fromJson(json, List.class).forEach(row -> rows.add(gson.fromJson(gson.toJson(row), entity)));
        return rows;
    }

    @Test
    public void aRouteIsAddedShownDeletedAndDoneWritesThePlanBack() {
        // What the sync stored: two markets with their doctors and chemists.
        var database = DalveNoApplication.getInstance().getDatabase();
        // South (id 2) holds Dr Rahman and Green Pharmacy, and North (id 1) holds only Dr Khan.
        database.marketDao().insertAll(rowsOf("[{\"id\": 1, \"name\": \"North\"}, {\"id\": 2, \"name\": \"South\"}]", Market.class));
        database.doctorDao().insertAll(rowsOf("[{\"id\": 5, \"name\": \"Dr Rahman\", \"marketId\": 2},"
                + " {\"id\": 6, \"name\": \"Dr Khan\", \"marketId\": 1}]", Doctor.class));
        database.chemistDao().insertAll(rowsOf("[{\"id\": 7, \"name\": \"Green Pharmacy\", \"marketId\": 2}]", Chemist.class));

        HomeActivity home = openEntry(R.string.home_routes);
        Fragment routes = home.getSupportFragmentManager().findFragmentByTag("routes");
        // The Add Route dialog is already showing when the routes entry opens, so no button is
        // clicked to get it.
        DialogFragment add = (DialogFragment) routes.getChildFragmentManager().findFragmentByTag("Add Route");
        Spinner markets = add.getView().findViewById(R.id.market_spinner);
        // Entry 1 is South, whose single doctor is the only checkbox listed.
        markets.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout doctors = add.getView().findViewById(R.id.doctor_list);
        assertEquals(1, doctors.getChildCount());
        ((CheckBox) doctors.getChildAt(0)).setChecked(true);
        ((CheckBox) ((LinearLayout) add.getView().findViewById(R.id.chemist_list)).getChildAt(0)).setChecked(true);
        add.getView().findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout container = routes.getView().findViewById(R.id.route_container);
        assertEquals(1, container.getChildCount());
        View route = container.getChildAt(0);
        // The collapsed summary counts the checked doctors and chemists; expanding swaps in their
        // names.
        assertEquals("South\n1 Doctors, 1 Chemist\nShow\n", ScreenHost.describe(route));
        route.findViewById(R.id.expand_button).performClick();
        assertEquals("South\nHide\nDr Rahman\n\nGreen Pharmacy\n\n", ScreenHost.describe(route));

        // A long press asks for confirmation, and only the positive button removes the route.
        route.findViewById(R.id.item_layout).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete South?", shownMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());

        routes.getView().findViewById(R.id.add_route_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add = (DialogFragment) routes.getChildFragmentManager().findFragmentByTag("Add Route");
        // The second route keeps the default market, North, and checks nothing, so it carries an
        // empty doctor list.
        add.getView().findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        routes.getView().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("routes"));
        // The plan written by Done lives in the view model scoped to the home activity.
        List<TourPlanDTO> plan = new ViewModelProvider(home).get(TourPlanViewModel.class).getTourPlanState().getValue().getRouteList();
        assertEquals(1, plan.size());
        assertEquals("North", plan.get(0).getMarket().getName());
        assertEquals(List.of(), plan.get(0).getDoctorList());
    }

    @Test
    public void doneWithNoPlanSetClosesTheRoutes() {
        HomeActivity home = openEntry(R.string.home_routes);
        TourPlanViewModel plans = new ViewModelProvider(home).get(TourPlanViewModel.class);
        // Clears the plan before Done, which must still close the routes and leave the state null.
        plans.setTourPlanState(null);
        home.getSupportFragmentManager().findFragmentByTag("routes").getView().findViewById(R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("routes"));
        assertNull(plans.getTourPlanState().getValue());
    }
}
