package com.dalveno.generic.ui.order;

import s7.BaseActivity;

public class OrderAddActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
    }
}
