package com.dalveno.generic.ui;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. A screen sets its content view, then calls init(), which reads the
 * intent, then the data the screen needs, then its views.
 */
public class DalveNoBaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;

    protected void init() {
        getIntentData();
        initData();
        initView();
    }

    protected void getIntentData() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
