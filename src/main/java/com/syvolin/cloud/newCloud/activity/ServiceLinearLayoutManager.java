/*
 * Linear layout manager that the tab listener uses for the cloud-service list. It turns off
 * vertical scrolling, so the fragment's ScrollView scrolls the page. The owner is only stored.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ServiceLinearLayoutManager extends LinearLayoutManager {
    final RadioCheckedChangeListener owner;

    public ServiceLinearLayoutManager(RadioCheckedChangeListener owner, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
