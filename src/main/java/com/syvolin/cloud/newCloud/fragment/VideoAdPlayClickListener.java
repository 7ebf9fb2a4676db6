/*
 * View click listener tied to one VideoAdFragment; each click passes that fragment and the clicked
 * view to the static VideoAdFragment.onPlayClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class VideoAdPlayClickListener implements View.OnClickListener {
    public final VideoAdFragment fragment;

    public VideoAdPlayClickListener(VideoAdFragment videoAdFragment) {
        this.fragment = videoAdFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoAdFragment.onPlayClick(this.fragment, view);
    }
}
