/*
 * Lists the locally stored customers with a text search that filters as the user types. A tap
 * either opens that customer's details or hands the picked customer back to the caller.
 * readIntentExtras sets the select-only mode, and bindViews loads the list from CustomerStorage
 * into the adapter. attachListeners wires clicks and search to that adapter, so the views and the
 * adapter must be bound before it runs.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.seliconPlus.whiteHorse.R;

import d8.CustomerListAdapter;

import h3.CustomerStorage;

import helper.PermissionHelper;

import s7.BaseActivity;

import permission.ReportPermission;

public class CustomerListActivity extends BaseActivity {

    private ListView listView;
    private EditText searchField;

    /**
     * When true, a tap returns the customer to the starting activity instead of opening details.
     * It stays false unless the SELECT_ONLY extra sets it.
     */
    private boolean selectOnly = false;

    private CustomerListAdapter customerAdapter;

    /**
     * Looks up the tapped row through the adapter. In select-only mode the customer goes back
     * under CUSTOMER_DETAILS_KEY with RESULT_OK and this screen finishes. Otherwise the details
     * screen opens with that customer.
     */
    private void handleItemClick(int position) {
        final CustomerDTO customer = customerAdapter != null ? customerAdapter.getItem(position) : null;
        if (selectOnly) {
            final Intent returnIntent = new Intent();
            returnIntent.putExtra("CUSTOMER_DETAILS_KEY", customer);
            setResult(RESULT_OK, returnIntent);
            this.finish();
        } else {
            Intent in = new Intent(this, CustomerDetailsActivity.class);
            in.putExtra("CUSTOMER_DETAILS_KEY", customer);
            startActivity(in);
        }
    }

    private void openCustomerRequest() {
        final Intent in = new Intent(this, CustomerRequestActivity.class);
        startActivity(in);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer_list);
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleItemClick(position);
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            // Each change filters the adapter again with the whole current text of the field.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customerAdapter != null) {
                    customerAdapter.getFilter().filter(s.toString());
                }
            }
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        listView = findViewById(R.id.list);
        searchField = findViewById(R.id.et_search);
        // Customers are read from storage only here, and nothing in this class reloads the
        // adapter.
        CustomerStorage storage = new CustomerStorage(this);
        customerAdapter = new CustomerListAdapter(this, storage.getCustomerList());
        listView.setAdapter(customerAdapter);
    }

    @Override
    protected void populateViews() {
        super.populateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The add item, with id 0, appears only for users allowed to create customers, so only they
     * can reach openCustomerRequest through onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PermissionHelper.hasPermission(this, ReportPermission.CREATE_CUSTOMER)) {
            menu.add(0, 0, 0, getResources().getString(R.string.customer_add_new))
                .setIcon(android.R.drawable.ic_menu_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            openCustomerRequest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
