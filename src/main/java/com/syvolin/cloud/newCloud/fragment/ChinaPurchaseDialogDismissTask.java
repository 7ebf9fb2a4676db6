/*
 * Runnable capturing one ChinaPurchaseDialogFragment; running it calls the static
 * ChinaPurchaseDialogFragment.runDismiss with that fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseDialogDismissTask implements Runnable {
    public final ChinaPurchaseDialogFragment fragment;

    public ChinaPurchaseDialogDismissTask(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment) {
        this.fragment = chinaPurchaseDialogFragment;
    }

    @Override
    public final void run() {
        ChinaPurchaseDialogFragment.runDismiss(this.fragment);
    }
}
