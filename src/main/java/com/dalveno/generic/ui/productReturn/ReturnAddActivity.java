package com.dalveno.generic.ui.productReturn;

import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.seliconPlus.whiteHorse.R;

import s7.BaseActivity;

import utils.DisplayUtils;

/**
 * A return for the customer it is handed. The app has no request that records a return, so the
 * screen shows the customer and its header says that returns cannot be recorded here.
 */
public class ReturnAddActivity extends BaseActivity {

    private CustomerDTO customer;
    private TextView customerNameText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_return_add);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        customer = (CustomerDTO) getIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        customerNameText = findViewById(R.id.tv_customer_name);
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        customerNameText.setText(DisplayUtils.displayText(this, customer == null ? null : customer.getCustomerName()));
    }
}
