/*
 * Holds a CloudVideoFragment and, for each StorePath passed to onEvent, forwards the fragment and
 * that path to the static CloudVideoFragment.onEventReceived.
 */
package com.syvolin.cloud.newCloud.fragment;

import app.storage.StorePath;

/** Told where a playback snapshot was saved. */
public final class CloudVideoEventListener {
    public final CloudVideoFragment fragment;

    public CloudVideoEventListener(CloudVideoFragment cloudVideoFragment) {
        this.fragment = cloudVideoFragment;
    }

    public final void onEvent(StorePath event) {
        CloudVideoFragment.onEventReceived(this.fragment, event);
    }
}
