/*
 * Runnable capturing one ChinaPurchaseDialogFragment; running it calls the static
 * ChinaPurchaseDialogFragment.runClose with that fragment.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseDialogCloseTask implements Runnable {
    public final ChinaPurchaseDialogFragment fragment;

    public ChinaPurchaseDialogCloseTask(ChinaPurchaseDialogFragment chinaPurchaseDialogFragment) {
        this.fragment = chinaPurchaseDialogFragment;
    }

    @Override
    public final void run() {
        ChinaPurchaseDialogFragment.runClose(this.fragment);
    }
}
