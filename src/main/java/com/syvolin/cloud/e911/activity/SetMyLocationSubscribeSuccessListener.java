/*
 * A Play services task success listener that passes the task's result, together with the captured
 * Function1 block, to LocationAvailabilityHandler.dispatch.
 */
package com.syvolin.cloud.e911.activity;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SetMyLocationSubscribeSuccessListener implements OnSuccessListener {
    public final Function1 block;

    public SetMyLocationSubscribeSuccessListener(Function1 block) {
        this.block = block;
    }

    public final void onSuccess(Object obj) {
        LocationAvailabilityHandler.dispatch(this.block, obj);
    }
}
