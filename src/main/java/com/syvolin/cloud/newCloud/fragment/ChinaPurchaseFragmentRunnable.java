/*
 * Keeps a ChinaPurchaseDialogFragment so that JsApiHandler.hideLoading can be called with it
 * later, when the Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseFragmentRunnable implements Runnable {
  public final ChinaPurchaseDialogFragment fragment;

  public ChinaPurchaseFragmentRunnable(ChinaPurchaseDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    JsApiHandler.hideLoading(this.fragment);
  }
}
