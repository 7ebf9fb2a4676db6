/*
 * A Runnable that defers E911Activity.onResultE911, holding the activity and the result argument
 * until run is called.
 */
package com.syvolin.cloud.e911.activity;

public final class OnResultTask implements Runnable {
    public final E911Activity activity;
    public final Object argument;

    public OnResultTask(E911Activity e911Activity, Object obj) {
        this.activity = e911Activity;
        this.argument = obj;
    }

    @Override
    public final void run() {
        E911Activity.onResultE911(this.activity, this.argument);
    }
}
