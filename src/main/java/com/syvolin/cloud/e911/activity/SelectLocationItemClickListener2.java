/*
 * A recycler item click listener that passes the clicked view and the int argument, together with
 * the captured activity, to SelectLocationActivity.onSearchItemClick.
 */
package com.syvolin.cloud.e911.activity;

import android.view.View;

import com.syvolin.base.adapter.BaseRecyclerAdapter.ItemClickListener;

public final class SelectLocationItemClickListener2 implements ItemClickListener {
    public final SelectLocationActivity activity;

    public SelectLocationItemClickListener2(SelectLocationActivity selectLocationActivity) {
        this.activity = selectLocationActivity;
    }

    @Override
    public final void onItemClick(View view, int i) {
        SelectLocationActivity.onSearchItemClick(this.activity, view, i);
    }
}
