/*
 * Routed screen for the cloud "my" page. onCreate reads the device uid, model and PIN-code flag
 * from the launching intent and places a CloudMyFragment in the Ae container. Back presses are
 * passed to that fragment when it is present.
 */
package com.syvolin.cloud.newCloud.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment;

@Route(group="yihome", path="/cloud/my")
public class CloudMyActivity
extends BaseActivity {
    public static final String TAG = "CloudMyActivity";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.F2);
        // A missing uid or model extra arrives as null, and a missing PIN-code flag defaults to
        // false.
        CloudMyFragment fragment = CloudMyFragment.newInstance(this.getIntent().getStringExtra("uid"), this.getIntent().getStringExtra("model"), this.getIntent().getBooleanExtra("is_need_pin_code", false));
        this.getSupportFragmentManager().beginTransaction().replace(R.id.Ae, fragment).commit();
    }

    /** Back returns the device's cloud state to the caller, as the navigation icon does. */
    @Override
    public void onBackPressed() {
        androidx.fragment.app.Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.Ae);
        // Fails for null too, so when nothing is in the container the default back behaviour
        // finishes the activity.
        if (fragment instanceof CloudMyFragment) {
            ((CloudMyFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
