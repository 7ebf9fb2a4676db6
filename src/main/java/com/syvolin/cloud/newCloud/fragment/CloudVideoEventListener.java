package com.syvolin.cloud.newCloud.fragment;

public final class CloudVideoEventListener implements com.syvolin.base.util.EventUtil.Listener {
    public final CloudVideoFragment fragment;

    public CloudVideoEventListener(CloudVideoFragment cloudVideoFragment) {
        this.fragment = cloudVideoFragment;
    }

    @Override
    public final void onEvent(ja.c event) {
        // Every event is forwarded unchanged, together with the fragment captured at construction.
        CloudVideoFragment.onEventReceived(this.fragment, event);
    }
}
