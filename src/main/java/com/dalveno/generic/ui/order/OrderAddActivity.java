/*
 * Shows the customer from CUSTOMER_DETAILS_KEY and one quantity row per stored product. Preview
 * and Submit each build their request from the same rows through fillOrder, so a preview and a
 * submit of unchanged fields carry the same items. onResult tells the two replies apart by data
 * type. A PricePreviewDto updates the total text, while a Long is put into the success message
 * that closes the screen. Anything else is ignored.
 */
package com.dalveno.generic.ui.order;

import android.widget.TextView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;

import order2.OrderPricePreviewer;
import order2.OrderSubmitter;
import s7.BaseActivity;
import utils.DisplayUtils;

/**
 * An order for the customer it is handed: a quantity per stored product, priced by the server on
 * Preview (OrderPricePreviewer) and sent on Submit (OrderSubmitter), which closes the screen once
 * the order has its id.
 */
public class OrderAddActivity extends BaseActivity implements ApiResultListener {

    private CustomerDTO customer;
    private ProductQuantityRows productRows;
    private TextView totalText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_add);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        customer = (CustomerDTO) getIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((TextView) findViewById(R.id.tv_customer_name)).setText(DisplayUtils.displayText(this, customer.getCustomerName()));
        totalText = findViewById(R.id.tv_total);
        productRows = new ProductQuantityRows(this, findViewById(R.id.ll_products));
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        findViewById(R.id.btn_preview).setOnClickListener(
                view -> new OrderPricePreviewer(this, this).previewPrice(fillOrder(new OrderPreviewRequest())));
        findViewById(R.id.btn_submit).setOnClickListener(
                view -> new OrderSubmitter(this, this).submitOrder(fillOrder(new OrderRequest())));
    }

    /** The order for the customer: one item per product given a quantity. */
    private <T extends OrderPreviewRequest> T fillOrder(T order) {
        // The type bound lets one method fill both an OrderPreviewRequest and an OrderRequest. The
        // compiler accepts the OrderRequest call only because OrderRequest is a subtype of
        // OrderPreviewRequest.
        order.setChemistId(customer.getId());
        // items() reads the fields on each call, so every tap sends what is typed at that moment.
        // If no product has a quantity, an empty list is sent as it is.
        order.setItems(productRows.items());
        return order;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getData() instanceof PricePreviewDto) {
            Double total = ((PricePreviewDto) result.getData()).getTotalAmount();
            totalText.setText(DisplayUtils.formatAmount(this, R.string.order_total_tv, total));
        } else if (result.getData() instanceof Long) {
            // The id fills the placeholder of the order_submitted string; for example, an id of 42
            // appears as 42 in the message.
            showSuccessAndFinish(getString(R.string.order_submitted, result.getData()));
        }
    }
}
