package com.dalveno.generic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.seliconPlus.whiteHorse.R;

/** The home screen, opened when the sync has finished: the app's menu, one entry per screen it opens. */
public class HomeActivity extends DalveNoBaseActivity {

    private LinearLayout menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
    }

    @Override
    protected void initView() {
        menu = findViewById(R.id.ll_menu);
        addEntry(R.string.home_customers, CustomerListActivity.class);
    }

    private void addEntry(int labelRes, Class<? extends Activity> screen) {
        Button entry = new Button(this);
        entry.setText(labelRes);
        entry.setOnClickListener(view -> startActivity(new Intent(this, screen)));
        menu.addView(entry);
    }
}
