// Stand-in for the maker's SDK class com.nil.sdk.ui.BaseAppCompatActivity, which is not
// available here: an AppCompatActivity with the action-bar helpers its subclasses call.
package com.nil.sdk.ui;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {

    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Shows the up arrow in the action bar (if there is one); tapping it goes back.
     */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * Flat action bar: no shadow under it.
     */
    public void setElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setElevation(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
