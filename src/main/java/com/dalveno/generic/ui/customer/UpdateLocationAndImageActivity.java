package com.dalveno.generic.ui.customer;

import s7.BaseActivity;

public class UpdateLocationAndImageActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
    }
}
