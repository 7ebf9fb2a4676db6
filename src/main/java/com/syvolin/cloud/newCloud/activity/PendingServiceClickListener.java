/*
 * Stateless click listener that passes the clicked View to PendingServiceActivity.handleClick, so
 * one instance can serve several views.
 */
package com.syvolin.cloud.newCloud.activity;

import android.view.View;

public final class PendingServiceClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        PendingServiceActivity.handleClick(v);
    }
}
