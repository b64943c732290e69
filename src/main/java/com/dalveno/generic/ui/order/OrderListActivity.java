package com.dalveno.generic.ui.order;

import s7.BaseActivity;

public class OrderListActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
    }
}
