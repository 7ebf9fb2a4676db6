package com.syvolin.cloud.e911.activity;

import callback.ActionCallback;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A Play services Task success callback that hands the result, with the stored callback, to
 * LocationAvailabilityHandler.dispatch.
 */
public final class SetMyLocationSubscribeSuccessListener implements OnSuccessListener {
    public final ActionCallback block;

    public SetMyLocationSubscribeSuccessListener(ActionCallback actionCallback) {
        this.block = actionCallback;
    }

    public final void onSuccess(Object obj) {
        LocationAvailabilityHandler.dispatch(this.block, obj);
    }
}
