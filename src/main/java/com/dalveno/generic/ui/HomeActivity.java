/*
 * Builds the menu at run time. init() from the base class calls initView(), which finds the
 * ll_menu container and appends one Button per entry. An entry either starts a screen with a plain
 * Intent or runs its own action. The routes entry instead resets the activity's TourPlanViewModel
 * to an empty plan and opens RouteManageDialogFragment for the current date.
 */
package com.dalveno.generic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.route.RouteManageDialogFragment;
import app.route.TourPlanViewModel;
import model.TourPlanState;
import stock.StockActivity;

/** The home screen, opened when the sync has finished: the app's menu, one entry per screen it opens. */
public class HomeActivity extends DalveNoBaseActivity {

    private LinearLayout menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // init() must follow setContentView, because initView looks up ll_menu in the layout that
        // was just set.
        init();
    }

    @Override
    protected void initView() {
        // The container must be found before any addEntry call, since each call appends to it, and
        // the buttons appear in the order they are added.
        menu = findViewById(R.id.ll_menu);
        addEntry(R.string.home_customers, CustomerListActivity.class);
        addEntry(R.string.home_stock, StockActivity.class);
        addEntry(R.string.home_routes, view -> showRoutes());
    }

    private void addEntry(int labelRes, Class<? extends Activity> screen) {
        addEntry(labelRes, view -> startActivity(new Intent(this, screen)));
    }

    private void addEntry(int labelRes, View.OnClickListener onClick) {
        Button entry = new Button(this);
        entry.setText(labelRes);
        entry.setOnClickListener(onClick);
        menu.addView(entry);
    }

    /** Opens today's tour plan routes over an empty plan, with the add dialog on top. */
    private void showRoutes() {
        TourPlanState plan = new TourPlanState();
        plan.setRouteList(new ArrayList<>());
        // The plan is set on the view model before the dialog is shown, so it is already in place
        // when the fragment appears.
        new ViewModelProvider(this).get(TourPlanViewModel.class).setTourPlanState(plan);
        RouteManageDialogFragment.newInstance(Calendar.getInstance(), true).show(getSupportFragmentManager(), "routes");
    }
}
