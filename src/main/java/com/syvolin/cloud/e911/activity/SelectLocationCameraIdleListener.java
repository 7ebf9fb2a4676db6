/*
 * Turns the GoogleMap camera-idle callback into RxJava emissions: each time the camera stops
 * moving, SelectLocationActivity.emitCameraIdle receives the activity and the ObservableEmitter
 * captured at construction.
 */
package com.syvolin.cloud.e911.activity;

import com.google.android.gms.maps.GoogleMap;

import io.reactivex.ObservableEmitter;

public final class SelectLocationCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final SelectLocationActivity activity;
    public final ObservableEmitter emitter;

    public SelectLocationCameraIdleListener(SelectLocationActivity selectLocationActivity, ObservableEmitter observableEmitter) {
        this.activity = selectLocationActivity;
        this.emitter = observableEmitter;
    }

    public final void onCameraIdle() {
        SelectLocationActivity.emitCameraIdle(this.activity, this.emitter);
    }
}
