/*
 * Runnable tied to one BindRetainFragment at construction; running it passes that same fragment to
 * BindRetainFragment.Callback.runStart.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class BindRetainStartTask implements Runnable {
    public final BindRetainFragment fragment;

    public BindRetainStartTask(BindRetainFragment bindRetainFragment) {
        this.fragment = bindRetainFragment;
    }

    @Override
    public final void run() {
        BindRetainFragment.Callback.runStart(this.fragment);
    }
}
