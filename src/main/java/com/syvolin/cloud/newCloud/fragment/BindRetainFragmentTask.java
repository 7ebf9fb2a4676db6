/*
 * Captures a fragment so that BindRetainFragment.requeryOrderOnDelay runs with it only when this
 * Runnable is later executed.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class BindRetainFragmentTask implements Runnable {
  public final BindRetainFragment fragment;

  public BindRetainFragmentTask(BindRetainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    BindRetainFragment.requeryOrderOnDelay(this.fragment);
  }
}
