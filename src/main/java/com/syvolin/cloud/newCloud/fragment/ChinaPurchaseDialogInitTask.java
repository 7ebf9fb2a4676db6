/*
 * Stateless Runnable whose run calls PurchaseDialogHelper.initDialog with no arguments.
 */
package com.syvolin.cloud.newCloud.fragment;

public final class ChinaPurchaseDialogInitTask implements Runnable {
    public ChinaPurchaseDialogInitTask() {
    }

    @Override
    public final void run() {
        ChinaPurchaseDialogFragment.PurchaseDialogHelper.initDialog();
    }
}
