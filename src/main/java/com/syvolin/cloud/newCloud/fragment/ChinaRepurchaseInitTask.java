/*
 * Stateless Runnable whose run calls ChinaRepurchaseFragment.runInit with no arguments.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseInitTask implements Runnable {
    public ChinaRepurchaseInitTask() {
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.runInit();
    }
}
