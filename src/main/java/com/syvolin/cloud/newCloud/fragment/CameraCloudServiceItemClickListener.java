/*
 * Adapts a recycler item click to a static handler. The layout, fragment and service listener
 * captured at construction are passed, with the clicked view and its position, to
 * CameraCloudServiceFragment.onServiceItemClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.syvolin.base.adapter.BaseRecyclerAdapter;

public final class CameraCloudServiceItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
    public final LinearLayout layout;
    public final CameraCloudServiceFragment fragment;
    public final CameraCloudServiceFragment.ServiceListener serviceListener;

    public CameraCloudServiceItemClickListener(LinearLayout linearLayout, CameraCloudServiceFragment cameraCloudServiceFragment, CameraCloudServiceFragment.ServiceListener serviceListener) {
        this.layout = linearLayout;
        this.fragment = cameraCloudServiceFragment;
        this.serviceListener = serviceListener;
    }

    @Override
    public final void onItemClick(View view, int i) {
        CameraCloudServiceFragment.onServiceItemClick(this.layout, this.fragment, this.serviceListener, view, i);
    }
}
