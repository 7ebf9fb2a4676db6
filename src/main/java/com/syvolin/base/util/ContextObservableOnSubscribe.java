/*
 * Forwards each subscription's emitter to CloudLoader.emit, along with the context and loader
 * stored at construction.
 */
package com.syvolin.base.util;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ContextObservableOnSubscribe implements ObservableOnSubscribe {
    public final void subscribe(ObservableEmitter observableEmitter) {
        CloudLoader.emit(this.context, this.loader, observableEmitter);
    }

    public final CloudLoader loader;

    public ContextObservableOnSubscribe(Context context, CloudLoader cloudLoader) {
        this.context = context;
        this.loader = cloudLoader;
    }

    public final Context context;

}
