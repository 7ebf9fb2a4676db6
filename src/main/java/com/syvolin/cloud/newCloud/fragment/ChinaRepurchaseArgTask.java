/*
 * Runnable holding an argument object and a ChinaRepurchaseFragment; on run it calls
 * ChinaRepurchaseFragment.runWithArgs with them, argument first.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseArgTask implements Runnable {
    public final Object args;
    public final ChinaRepurchaseFragment fragment;

    public ChinaRepurchaseArgTask(Object obj, ChinaRepurchaseFragment chinaRepurchaseFragment) {
        this.args = obj;
        this.fragment = chinaRepurchaseFragment;
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.runWithArgs(this.args, this.fragment);
    }
}
