/*
 * Click listener that carries a fragment and a view fixed at construction. Each click forwards
 * both, plus the view actually clicked, to RewardVideoFragment.onContinueClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class RewardVideoTertiaryClickListener implements View.OnClickListener {
  public final RewardVideoFragment fragment;

  public final View view;

  public RewardVideoTertiaryClickListener(RewardVideoFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void onClick(View clickedView) {
    RewardVideoFragment.onContinueClick(this.fragment, this.view, clickedView);
  }
}
