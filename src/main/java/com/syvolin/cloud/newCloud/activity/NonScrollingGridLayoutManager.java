/*
 * Grid layout manager that switchLayoutStyle builds for the device tab's grid style. It turns off
 * vertical scrolling, leaving page scrolling to the fragment's ScrollView. The owner is only
 * stored.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollingGridLayoutManager extends GridLayoutManager {
    final CloudManageFragment owner;

    public NonScrollingGridLayoutManager(CloudManageFragment owner, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
