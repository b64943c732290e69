package com.dalveno.generic.ui;

/** The home screen, opened when the sync has finished. */
public class HomeActivity extends DalveNoBaseActivity {
}
