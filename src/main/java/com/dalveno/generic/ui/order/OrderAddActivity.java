package com.dalveno.generic.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.dms.OrderItemDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import entity.Product;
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
    private final Map<Long, EditText> quantities = new LinkedHashMap<>();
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
        LinearLayout productRows = findViewById(R.id.ll_products);
        for (Product product : ((DalveNoApplication) getApplication()).getDatabase().productDao().getAll()) {
            View row = LayoutInflater.from(this).inflate(R.layout.order_product_item, productRows, false);
            ((TextView) row.findViewById(R.id.tv_product_name)).setText(product.getName());
            quantities.put(product.getId(), row.findViewById(R.id.et_quantity));
            productRows.addView(row);
        }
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
        List<OrderItemDTO> items = new ArrayList<>();
        for (Map.Entry<Long, EditText> entry : quantities.entrySet()) {
            String quantity = entry.getValue().getText().toString().trim();
            if (!quantity.isEmpty() && Integer.parseInt(quantity) > 0) {
                items.add(new OrderItemDTO(entry.getKey(), Integer.parseInt(quantity)));
            }
        }
        order.setChemistId(customer.getId());
        order.setItems(items);
        return order;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getData() instanceof PricePreviewDto) {
            Double total = ((PricePreviewDto) result.getData()).getTotalAmount();
            totalText.setText(DisplayUtils.formatAmount(this, R.string.order_total_tv, total));
        } else if (result.getData() instanceof Long) {
            showSuccessAndFinish(getString(R.string.order_submitted, result.getData()));
        }
    }
}
