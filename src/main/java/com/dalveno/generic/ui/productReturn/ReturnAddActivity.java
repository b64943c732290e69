/*
 * Lists the stored return reasons by name in a spinner and keeps the ReturnReason list alongside,
 * so a selected position maps back to its id. It adds a quantity row per stored product through
 * ProductQuantityRows. On Submit, fillReturn packs the customer id, the reason id and the typed
 * items into a CustomerReturnDTO for CustomerReturnSubmitter. A Long result shows in the success
 * message that closes the screen, and other results are ignored.
 */
package com.dalveno.generic.ui.productReturn;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.generic.ui.order.ProductQuantityRows;
import com.dalveno.seliconPlus.whiteHorse.R;

import java.util.ArrayList;
import java.util.List;

import app.customerreturn.CustomerReturnSubmitter;
import dataaccess.ReturnReasonDA;
import entity.ReturnReason;
import s7.BaseActivity;

import utils.DisplayUtils;

/**
 * A return for the customer it is handed: a reason picked from the return reasons the sync stored
 * and a quantity per stored product, sent on Submit (CustomerReturnSubmitter), which closes the
 * screen once the return has its id.
 */
public class ReturnAddActivity extends BaseActivity implements ApiResultListener {

    private CustomerDTO customer;
    private TextView customerNameText;
    private List<ReturnReason> reasons;
    private Spinner reasonSpinner;
    private ProductQuantityRows productRows;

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
        reasonSpinner = findViewById(R.id.sp_return_reason);
        // The reasons are read on the calling thread. reasons and the spinner's names share
        // indexes, and fillReturn relies on that to map a position to a reason.
        reasons = ReturnReasonDA.getInstance(((DalveNoApplication) getApplication()).getDatabase()).getAll();
        List<String> names = new ArrayList<>();
        for (ReturnReason reason : reasons) {
            names.add(reason.getName());
        }
        reasonSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        productRows = new ProductQuantityRows(this, findViewById(R.id.ll_products));
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        findViewById(R.id.btn_submit).setOnClickListener(
                view -> new CustomerReturnSubmitter(this, this).submitReturn(fillReturn()));
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        // This shows the name safely when the extra is absent, but submitting still needs customer
        // to be set, because fillReturn reads its id.
        customerNameText.setText(DisplayUtils.displayText(this, customer == null ? null : customer.getCustomerName()));
    }

    /** The return for the customer: the picked reason and one item per product given a quantity. */
    private CustomerReturnDTO fillReturn() {
        CustomerReturnDTO customerReturn = new CustomerReturnDTO();
        // getSelectedItemPosition returns -1 when nothing is selected, as happens when no reasons
        // are stored. The reason id is then sent as null.
        int position = reasonSpinner.getSelectedItemPosition();
        customerReturn.setChemistId(customer.getId());
        customerReturn.setReturnReasonId(position < 0 ? null : reasons.get(position).getId());
        customerReturn.setItems(productRows.items());
        return customerReturn;
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getData() instanceof Long) {
            showSuccessAndFinish(getString(R.string.return_submitted, result.getData()));
        }
    }
}
