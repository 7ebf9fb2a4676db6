/*
 * An ObservableOnSubscribe that, on each subscription, passes the new emitter and the captured
 * activity to SelectLocationActivity.subscribeLocation, so that method decides what the Observable
 * emits.
 */
package com.syvolin.cloud.e911.activity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SelectLocationSubscriber implements ObservableOnSubscribe {
    public final SelectLocationActivity activity;

    public SelectLocationSubscriber(SelectLocationActivity selectLocationActivity) {
        this.activity = selectLocationActivity;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        SelectLocationActivity.subscribeLocation(this.activity, observableEmitter);
    }
}
