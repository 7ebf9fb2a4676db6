/*
 * An ObservableOnSubscribe that, on each new subscription, passes that subscriber's emitter and
 * the captured activity to SelectLocationActivity.subscribeLocationResult, so that method decides
 * what the Observable emits.
 */
package com.syvolin.cloud.e911.activity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SelectLocationSubscriber2 implements ObservableOnSubscribe {
    public final SelectLocationActivity activity;

    public SelectLocationSubscriber2(SelectLocationActivity selectLocationActivity) {
        this.activity = selectLocationActivity;
    }

    public final void subscribe(ObservableEmitter observableEmitter) {
        SelectLocationActivity.subscribeLocationResult(this.activity, observableEmitter);
    }
}
