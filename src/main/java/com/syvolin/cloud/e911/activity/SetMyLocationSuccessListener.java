package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A Play services Task success callback that hands the result, with the stored callback, to
 * LocationSubscriber.dispatch.
 */
public final class SetMyLocationSuccessListener implements OnSuccessListener {
    public final ActionCallback block;

    public SetMyLocationSuccessListener(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final void onSuccess(Object obj) {
        LocationSubscriber.dispatch(this.block, obj);
    }
}
