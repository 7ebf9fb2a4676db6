/*
 * Stateless long-click listener. The boolean returned by SeaUnpaidPurchaseFragment.handleLongClick
 * decides whether Android treats the long click as consumed.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class SeaUnpaidLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View view) {
    return SeaUnpaidPurchaseFragment.handleLongClick(view);
  }
}
