/*
 * Runnable tied to one ChinaRepurchaseFragment; running it passes that fragment to the static
 * ChinaRepurchaseFragment.Callback.runComplete.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseCompleteTask implements Runnable {
    public final ChinaRepurchaseFragment fragment;

    public ChinaRepurchaseCompleteTask(ChinaRepurchaseFragment chinaRepurchaseFragment) {
        this.fragment = chinaRepurchaseFragment;
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.Callback.runComplete(this.fragment);
    }
}
