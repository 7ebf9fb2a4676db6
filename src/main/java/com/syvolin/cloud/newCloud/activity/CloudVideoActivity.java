/*
 * Routed screen that hosts the cloud video player fragment. Dagger fills in appParams and
 * deviceDataSource in onCreate, and these supply the device nickname and a cloud configuration
 * value for the fragment. Activity results are forwarded to the fragment, and back presses go to
 * it while it is full screen or choosing a download time.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;

import cloud.ixdavik.CloudConfig;
import datasource.DeviceDataSource;
import datasource.DeviceInfo;
import cloud.di.ActivityInjector;
import params.AppParams;

import javax.inject.Inject;

@Route(path="/cloud/video_player")
public class CloudVideoActivity
extends BaseActivity {
    @Inject
    AppParams appParams;
    /**
     * Null until onCreate runs, which is why the result and back handlers check for it.
     */
    private CloudVideoFragment cloudVideoFragment;
    @Inject
    DeviceDataSource deviceDataSource;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.cloudVideoFragment != null) {
            // Passes the result on so requests started from the fragment receive their answers.
            this.cloudVideoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        CloudVideoFragment cloudVideoFragment = this.cloudVideoFragment;
        // The fragment handles back only in these two modes, for example to leave full screen; in
        // every other case the activity finishes normally.
        if (cloudVideoFragment != null && (cloudVideoFragment.mIsFullScreen || cloudVideoFragment.mIsSelectDownloadTime)) {
            cloudVideoFragment.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Runs before any field use, so deviceDataSource and appParams are set before onCreate
        // reads them below.
        ActivityInjector.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.G2);
        String uid = this.getIntent().getStringExtra("uid");
        boolean isNeedPinCode = this.getIntent().getBooleanExtra("is_need_pin_code", false);
        // A missing seek time gives 0.
        long seekTime = this.getIntent().getLongExtra("CLOUD_SEEK_TIME", 0L);
        this.getIntent().getBooleanExtra("go_open_cloud", false);
        DeviceInfo deviceInfo = this.deviceDataSource.getDevice(uid);
        // Stays empty when the uid matches no known device, so the fragment still gets a non-null
        // name.
        String nickName = "";
        if (deviceInfo != null) {
            nickName = deviceInfo.getNickName();
        }
        this.cloudVideoFragment = CloudVideoFragment.newInstance(uid, nickName, isNeedPinCode, seekTime, false, this.appParams.getParam(CloudConfig.getKey()), null);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.Ae, this.cloudVideoFragment).commit();
    }
}
