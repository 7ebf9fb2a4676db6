/*
 * An RxJava Function that maps each value through SelectLocationActivity.mapLocation, using the
 * activity captured at construction rather than a Kotlin block.
 */
package com.syvolin.cloud.e911.activity;

import io.reactivex.functions.Function;

public final class SelectLocationMapper implements Function {
    public final SelectLocationActivity activity;

    public SelectLocationMapper(SelectLocationActivity selectLocationActivity) {
        this.activity = selectLocationActivity;
    }

    public final Object apply(Object obj) {
        return SelectLocationActivity.mapLocation(this.activity, obj);
    }
}
