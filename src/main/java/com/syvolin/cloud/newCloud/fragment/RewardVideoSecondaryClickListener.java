/*
 * Click listener bound to one RewardVideoFragment. Each click passes that fragment and the clicked
 * view to the static RewardVideoFragment.onDismissClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class RewardVideoSecondaryClickListener implements View.OnClickListener {
  public final RewardVideoFragment fragment;

  public RewardVideoSecondaryClickListener(RewardVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RewardVideoFragment.onDismissClick(this.fragment, view);
  }
}
