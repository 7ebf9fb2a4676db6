/*
 * Click listener that forwards the fragment captured at construction, together with the clicked
 * view, to ChinaRepurchaseFragment.invokeHideRepurchaseOnClick. It does nothing else.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class ChinaRepurchaseClickListener implements View.OnClickListener {
  public final ChinaRepurchaseFragment fragment;

  public ChinaRepurchaseClickListener(ChinaRepurchaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ChinaRepurchaseFragment.invokeHideRepurchaseOnClick(this.fragment, view);
  }
}
