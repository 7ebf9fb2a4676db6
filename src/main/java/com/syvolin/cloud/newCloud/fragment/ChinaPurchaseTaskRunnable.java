/*
 * Keeps a ChinaPurchaseDialogFragment so that JsApiHandler.displayLoading can be called with it
 * later, when the Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseTaskRunnable implements Runnable {
  public final ChinaPurchaseDialogFragment fragment;

  public ChinaPurchaseTaskRunnable(ChinaPurchaseDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    JsApiHandler.displayLoading(this.fragment);
  }
}
