/*
 * View click listener tied to one VideoAdFragment; each click passes that fragment and the clicked
 * view to the static VideoAdFragment.onCloseClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class VideoAdCloseClickListener implements View.OnClickListener {
    public final VideoAdFragment fragment;

    public VideoAdCloseClickListener(VideoAdFragment videoAdFragment) {
        this.fragment = videoAdFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoAdFragment.onCloseClick(this.fragment, view);
    }
}
