package com.syvolin.cloud.e911.activity;

/**
 * Deferred call to E911Activity.onResumeE911 for the captured activity.
 */
public final class OnResumeTask implements Runnable {
    public final E911Activity activity;

    public OnResumeTask(E911Activity e911Activity) {
        this.activity = e911Activity;
    }

    @Override
    public final void run() {
        E911Activity.onResumeE911(this.activity);
    }
}
