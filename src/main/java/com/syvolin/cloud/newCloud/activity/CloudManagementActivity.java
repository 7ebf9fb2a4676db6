package com.syvolin.cloud.newCloud.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.ClActivityCloudManagementBinding;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.fragment.RepurchaseFragment;

/**
 * The account's cloud-service hub: hosts CloudManageFragment. A payment screen that opens it with
 * NEW_PAYMENT has the hub open the new plan once the orders are loaded.
 */
public class CloudManagementActivity extends BaseActivity {

  private CloudManageFragment cloudManageFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ClActivityCloudManagementBinding.inflate(getLayoutInflater()).getRoot());
    cloudManageFragment = new CloudManageFragment();
    cloudManageFragment.setJumpNewFlag(getIntent().getBooleanExtra("NEW_PAYMENT", false));
    getSupportFragmentManager().beginTransaction().replace(R.id.Ae, cloudManageFragment).commit();
  }

  /** Payment screens come back here with FLAG_ACTIVITY_CLEAR_TOP: the hub reloads. */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    cloudManageFragment.setJumpNewFlag(intent.getBooleanExtra("NEW_PAYMENT", false));
    cloudManageFragment.requestData();
  }

  /** The hub opens the manage screen through this activity; its result goes back to the hub. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    cloudManageFragment.onActivityResult(requestCode, resultCode, data);
  }

  /** Shows the renewal page for a plan over the hub. */
  public void showRepurchaseFragment(String account, ServiceInfo serviceInfo) {
    getSupportFragmentManager().beginTransaction()
        .add(R.id.Ae, RepurchaseFragment.newInstance(account, serviceInfo))
        .addToBackStack(null)
        .commit();
  }
}
