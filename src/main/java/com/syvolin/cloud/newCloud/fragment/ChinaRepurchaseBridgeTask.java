/*
 * Runnable that captures a ChinaRepurchaseFragment, an argument object and a dsbridge
 * CompletionHandler of String. On run it forwards them, in that order, to the static
 * ChinaRepurchaseFragment.runBridge.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaRepurchaseBridgeTask implements Runnable {
    public final ChinaRepurchaseFragment fragment;
    public final Object args;
    public final wendu.dsbridge.CompletionHandler<String> handler;

    public ChinaRepurchaseBridgeTask(ChinaRepurchaseFragment chinaRepurchaseFragment, Object obj, wendu.dsbridge.CompletionHandler<String> handler) {
        this.fragment = chinaRepurchaseFragment;
        this.args = obj;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChinaRepurchaseFragment.runBridge(this.fragment, this.args, this.handler);
    }
}
