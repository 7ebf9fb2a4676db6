/*
 * Holds a fragment reference so that BindRetainFragment.resumeQueryOrder can run with it later,
 * when this Runnable is executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class BindRetainFragmentRunnable implements Runnable {
  public final BindRetainFragment fragment;

  public BindRetainFragmentRunnable(BindRetainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    BindRetainFragment.resumeQueryOrder(this.fragment);
  }
}
