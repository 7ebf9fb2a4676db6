/*
 * Relays a click to the static EmergencyResponseAdapter.onImageClick with the view holder and
 * ImageView fixed at construction. The clicked view is also passed, separately from the stored
 * ImageView.
 */
package com.syvolin.cloud.e911.adapter;

import android.view.View;
import android.widget.ImageView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;

public final class ImageClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter.AntsViewHolder holder;
    public final ImageView imageView;

    public ImageClickListener(BaseRecyclerAdapter.AntsViewHolder antsViewHolder, ImageView imageView) {
        this.holder = antsViewHolder;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        EmergencyResponseAdapter.onImageClick(this.holder, this.imageView, view);
    }
}
