/*
 * A View click listener that passes the clicked view, together with the SelectLocationActivity
 * captured at construction, to SelectLocationActivity.onLocationClick.
 */
package com.syvolin.cloud.e911.activity;

import android.view.View;

public final class SelectLocationClickListener implements View.OnClickListener {
    public final SelectLocationActivity activity;

    public SelectLocationClickListener(SelectLocationActivity selectLocationActivity) {
        this.activity = selectLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectLocationActivity.onLocationClick(this.activity, view);
    }
}
