/*
 * Reads the customer from the CUSTOMER_DETAILS_KEY extra and shows its name. On Save it takes the
 * last known fix, trying GPS first and then the network provider, and sends that fix's latitude
 * and longitude with the customer id through ChemistLocationUpdater. No fresh fix is requested, so
 * the saved point is whatever the device last cached. A Long result closes the screen with a
 * success message, and other results are ignored.
 */
package com.dalveno.generic.ui.customer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;
import com.dalveno.seliconPlus.whiteHorse.R;

import app.chemist.sync.ChemistLocationUpdater;
import s7.BaseActivity;
import utils.DisplayUtils;

/**
 * Saves the device's current location as the location of the customer it is handed
 * (ChemistLocationUpdater). The app has no request that uploads a customer's image, so the screen
 * offers the location only.
 */
public class UpdateLocationAndImageActivity extends BaseActivity implements ApiResultListener {

    private CustomerDTO customer;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_update_location);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The screen must be started with a CustomerDTO in this extra, because populateViews and
        // saveCurrentLocation both dereference customer.
        customer = (CustomerDTO) getIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        ((TextView) findViewById(R.id.tv_customer_name)).setText(DisplayUtils.displayText(this, customer.getCustomerName()));
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
        findViewById(R.id.btn_save).setOnClickListener(view -> saveCurrentLocation());
    }

    private void saveCurrentLocation() {
        // Without fine location permission, the tap only asks for it and returns. The location is
        // saved on a later tap, once permission has been granted.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS may have no cached fix, for example when it has not been used lately, so the network
        // provider's last fix is the fallback.
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // When neither provider holds a fix, an error dialog is shown and nothing is sent.
        if (location == null) {
            showMessage(R.string.dialog_title_error, R.string.location_not_available);
            return;
        }
        ChemistLocationUpdateRequest request = new ChemistLocationUpdateRequest();
        request.setChemistId(customer.getId());
        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());
        new ChemistLocationUpdater(this, this).updateLocation(request);
    }

    @Override
    public void onResult(ApiResult result) {
        if (result.getData() instanceof Long) {
            showSuccessAndFinish(getString(R.string.location_saved));
        }
    }
}
