/*
 * Adapts a recycler item click to a static handler. The layout, fragment and service listener
 * captured at construction go, with the clicked view and its position, to
 * CameraCloudServiceSeaFragment.onServiceItemClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.syvolin.base.adapter.BaseRecyclerAdapter;

public final class CameraCloudServiceSeaItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
    public final LinearLayout layout;
    public final CameraCloudServiceSeaFragment fragment;
    public final CameraCloudServiceSeaFragment.ServiceListener serviceListener;

    public CameraCloudServiceSeaItemClickListener(LinearLayout linearLayout, CameraCloudServiceSeaFragment cameraCloudServiceSeaFragment, CameraCloudServiceSeaFragment.ServiceListener serviceListener) {
        this.layout = linearLayout;
        this.fragment = cameraCloudServiceSeaFragment;
        this.serviceListener = serviceListener;
    }

    @Override
    public final void onItemClick(View view, int i) {
        CameraCloudServiceSeaFragment.onServiceItemClick(this.layout, this.fragment, this.serviceListener, view, i);
    }
}
