/*
 * Runnable tied to one ChinaRepurchaseFragment; running it passes that fragment to
 * ChinaRepurchaseFragment.Callback.runFinish.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseFinishTask implements Runnable {
    public final ChinaRepurchaseFragment fragment;

    public ChinaRepurchaseFinishTask(ChinaRepurchaseFragment chinaRepurchaseFragment) {
        this.fragment = chinaRepurchaseFragment;
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.Callback.runFinish(this.fragment);
    }
}
