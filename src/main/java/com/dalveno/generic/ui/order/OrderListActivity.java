/*
 * Shows the orders of the customer passed as CUSTOMER_DETAILS_KEY. populateViews sets a title with
 * the customer's name, then starts an AlphaOrderListFetcher filtered by that customer's id, with
 * this screen as the listener. Each result whose data is a List is appended to the adapter as one
 * order_row string per order id. Rows therefore build up in arrival order, and the empty view
 * shows until the first non-empty list arrives.
 */
package com.dalveno.generic.ui.order;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.List;

import app.alphaorder.AlphaOrderListFetcher;
import filter.AlphaOrderFilter;
import s7.BaseActivity;
import utils.DisplayUtils;

/** The orders of the customer it is handed, fetched page by page (AlphaOrderListFetcher), one row each. */
public class OrderListActivity extends BaseActivity implements ApiResultListener {

    private CustomerDTO customer;
    private ArrayAdapter<String> orders;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        customer = (CustomerDTO) getIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ListView list = findViewById(R.id.list);
        // The empty view is shown while the adapter holds no rows.
        list.setEmptyView(findViewById(R.id.tv_empty));
        orders = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(orders);
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        setTitle(getString(R.string.order_list_title, DisplayUtils.displayText(this, customer.getCustomerName())));
        AlphaOrderFilter filter = new AlphaOrderFilter();
        filter.setChemistId(customer.getId());
        AlphaOrderListFetcher fetcher = new AlphaOrderListFetcher(this, this);
        fetcher.setFilter(filter);
        fetcher.request();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiResult result) {
        // A result whose data is not a List, such as an error, adds nothing, and the rows already
        // shown stay.
        if (result.getData() instanceof List) {
            for (AlphaOrderListDto order : (List<AlphaOrderListDto>) result.getData()) {
                // ArrayAdapter.add notifies the list by default, so each row appears as soon as it
                // is added.
                orders.add(getString(R.string.order_row, order.getId()));
            }
        }
    }
}
