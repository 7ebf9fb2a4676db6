/*
 * Runnable tied to one ChinaRepurchaseFragment; running it calls the static
 * ChinaRepurchaseFragment.runCheck with that fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseCheckTask implements Runnable {
    public final ChinaRepurchaseFragment fragment;

    public ChinaRepurchaseCheckTask(ChinaRepurchaseFragment chinaRepurchaseFragment) {
        this.fragment = chinaRepurchaseFragment;
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.runCheck(this.fragment);
    }
}
