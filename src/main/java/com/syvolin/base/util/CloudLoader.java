package com.syvolin.base.util;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Loads one value with a Context; observe() runs the load for each subscriber and emits the
 * value, or the failure, then completes.
 */
public abstract class CloudLoader<T> {

    protected abstract T load(Context context) throws Exception;

    public Observable<T> observe(Context context) {
        return Observable.create(new ContextObservableOnSubscribe(context, this));
    }

    @SuppressWarnings("unchecked")
    static void emit(Context context, CloudLoader loader, ObservableEmitter emitter) {
        Object value;
        try {
            value = loader.load(context);
        } catch (Exception e) {
            emitter.tryOnError(e);
            return;
        }
        if (value != null) {
            emitter.onNext(value);
        }
        emitter.onComplete();
    }
}
