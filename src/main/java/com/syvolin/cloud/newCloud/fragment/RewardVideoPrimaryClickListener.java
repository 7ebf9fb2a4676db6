/*
 * Click listener bound to one RewardVideoFragment. Each click passes that fragment and the clicked
 * view to the static RewardVideoFragment.onCloudLinkClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class RewardVideoPrimaryClickListener implements View.OnClickListener {
  public final RewardVideoFragment fragment;

  public RewardVideoPrimaryClickListener(RewardVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RewardVideoFragment.onCloudLinkClick(this.fragment, view);
  }
}
