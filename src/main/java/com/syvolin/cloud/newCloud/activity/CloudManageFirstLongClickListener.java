package com.syvolin.cloud.newCloud.activity;

import android.view.View;

import com.syvolin.base.adapter.BaseRecyclerAdapter;

/**
 * Routes long clicks in the first list to onServiceLongClick, together with the clicked view and
 * position.
 */
public final class CloudManageFirstLongClickListener
implements BaseRecyclerAdapter.OnItemLongClickListener {
    public final CloudManageFragment fragment;

    public CloudManageFirstLongClickListener(CloudManageFragment cloudManageFragment) {
        this.fragment = cloudManageFragment;
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        CloudManageFragment.onServiceLongClick(this.fragment, view, position);
    }
}
