/*
 * Linear layout manager that switchLayoutStyle builds for the device tab's list style. It turns
 * off vertical scrolling, leaving page scrolling to the fragment's ScrollView. The owner is only
 * stored.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingListLayoutManager extends LinearLayoutManager {

    final CloudManageFragment owner;

    public NonScrollingListLayoutManager(CloudManageFragment owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
