package com.syvolin.cloud.newCloud.activity;

import android.view.View;

import com.syvolin.base.adapter.BaseRecyclerAdapter;

/**
 * Routes long clicks in the second list to onBvaServiceLongClick, which is separate from the
 * handler used for the first list.
 */
public final class CloudManageSecondLongClickListener
implements BaseRecyclerAdapter.OnItemLongClickListener {
    public final CloudManageFragment fragment;

    public CloudManageSecondLongClickListener(CloudManageFragment cloudManageFragment) {
        this.fragment = cloudManageFragment;
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        CloudManageFragment.onBvaServiceLongClick(this.fragment, view, position);
    }
}
