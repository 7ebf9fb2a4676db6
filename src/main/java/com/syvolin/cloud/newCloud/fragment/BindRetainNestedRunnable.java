/*
 * Binds a fragment to a PurchaseApi instance. When run, it passes both to
 * BindRetainFragment.runPaymentSuccess, so the call can be queued and performed later without
 * further arguments.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class BindRetainNestedRunnable implements Runnable {
  public final BindRetainFragment fragment;

  public final BindRetainFragment.PurchaseApi actions;

  public BindRetainNestedRunnable(BindRetainFragment fragment, BindRetainFragment.PurchaseApi actions) {
    this.fragment = fragment;
    this.actions = actions;
  }

  @Override
  public final void run() {
    BindRetainFragment.runPaymentSuccess(this.fragment, this.actions);
  }
}
