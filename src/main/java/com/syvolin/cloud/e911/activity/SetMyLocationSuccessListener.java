/*
 * A Play services task success listener that passes the task's result, together with the captured
 * Function1 block, to LocationSubscriber.dispatch.
 */
package com.syvolin.cloud.e911.activity;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SetMyLocationSuccessListener implements OnSuccessListener {
    public final Function1 block;

    public SetMyLocationSuccessListener(Function1 block) {
        this.block = block;
    }

    public final void onSuccess(Object obj) {
        LocationSubscriber.dispatch(this.block, obj);
    }
}
