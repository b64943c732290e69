/*
 * Collects three text fields and, on Submit, sends them as one ChemistDTO through
 * ChemistAddService, with this screen as the listener. It overrides BaseActivity hooks to set the
 * layout, bind the fields and attach the submit handler. onResult closes the screen only when the
 * result data is a Long. Any other result is ignored, so the form stays open with what was typed.
 */
package com.dalveno.generic.ui.customer;

import android.widget.EditText;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;

import app.chemist.sync.ChemistAddService;
import s7.BaseActivity;

/**
 * A request for a new customer: its name, code and address go to the server as a new chemist
 * (ChemistAddService); it reaches the customer list with the chemists of a later sync.
 */
public class CustomerRequestActivity extends BaseActivity implements ApiResultListener {

    private EditText nameField;
    private EditText codeField;
    private EditText addressField;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_customer_request);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        nameField = findViewById(R.id.et_name);
        codeField = findViewById(R.id.et_code);
        addressField = findViewById(R.id.et_address);
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            ChemistDTO chemist = new ChemistDTO();
            // Values are trimmed. An empty field goes through as an empty string, because nothing
            // here checks it.
            chemist.setName(nameField.getText().toString().trim());
            chemist.setCode(codeField.getText().toString().trim());
            chemist.setAddress(addressField.getText().toString().trim());
            // Each tap builds a new service and calls addChemist again, and nothing here blocks a
            // second tap.
            new ChemistAddService(this, this).addChemist(chemist);
        });
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getData() instanceof Long) {
            showSuccessAndFinish(getString(R.string.customer_request_sent));
        }
    }
}
