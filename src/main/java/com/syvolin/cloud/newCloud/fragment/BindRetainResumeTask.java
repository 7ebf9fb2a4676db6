/*
 * Runnable tied to one BindRetainFragment at construction; running it passes that same fragment to
 * BindRetainFragment.Callback.runResume.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class BindRetainResumeTask implements Runnable {
    public final BindRetainFragment fragment;

    public BindRetainResumeTask(BindRetainFragment bindRetainFragment) {
        this.fragment = bindRetainFragment;
    }

    @Override
    public final void run() {
        BindRetainFragment.Callback.runResume(this.fragment);
    }
}
