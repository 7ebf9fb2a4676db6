/*
 * Stateless Runnable whose run calls the static BindRetainFragment.Helper.runRefresh with no
 * arguments.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class BindRetainRefreshTask implements Runnable {
    public BindRetainRefreshTask() {
    }

    @Override
    public final void run() {
        BindRetainFragment.Helper.runRefresh();
    }
}
