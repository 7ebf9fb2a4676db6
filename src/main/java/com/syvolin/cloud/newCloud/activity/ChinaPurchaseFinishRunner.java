/*
 * Stateless Runnable that calls ChinaPurchaseActivity.openChinaPurchaseDefaultWrapper each time it
 * runs.
 */
package com.syvolin.cloud.newCloud.activity;

public final class ChinaPurchaseFinishRunner implements Runnable {

    @Override
    public final void run() {
        ChinaPurchaseActivity.openChinaPurchaseDefaultWrapper();
    }
}
