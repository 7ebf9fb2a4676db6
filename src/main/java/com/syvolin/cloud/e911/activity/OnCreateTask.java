package com.syvolin.cloud.e911.activity;

/**
 * Deferred call to E911Activity.onCreateE911 for the captured activity.
 */
public final class OnCreateTask implements Runnable {
    public final E911Activity activity;

    public OnCreateTask(E911Activity e911Activity) {
        this.activity = e911Activity;
    }

    @Override
    public final void run() {
        E911Activity.onCreateE911(this.activity);
    }
}
