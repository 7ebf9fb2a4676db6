/*
 * Pairs a ChinaUnpaidPurchaseDialogFragment with a ChinaUnpaidPurchaseActions instance, both fixed
 * at construction. On run it hands the pair to the static ChinaUnpaidPurchaseActions.invokeAction
 * and adds no logic of its own, so the call happens exactly when and where this Runnable is
 * executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaUnpaidPurchaseRunnable implements Runnable {
  public final ChinaUnpaidPurchaseDialogFragment fragment;

  public final ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions actions;

  public ChinaUnpaidPurchaseRunnable(ChinaUnpaidPurchaseDialogFragment fragment,
      ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions actions) {
    this.fragment = fragment;
    this.actions = actions;
  }

  @Override
  public final void run() {
    ChinaUnpaidPurchaseDialogFragment.ChinaUnpaidPurchaseActions.invokeAction(this.fragment, this.actions);
  }
}
