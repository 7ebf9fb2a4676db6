/*
 * Consumer that casts each item to LabelHolder and passes it, with the CloudVideoDownloadActivity
 * bound at construction, to handleDownloadLabel. An item of another type throws
 * ClassCastException.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

import cloud.landerix.LabelHolder;

public final class CloudVideoDownloadConsumer implements Consumer<Object> {

    public final CloudVideoDownloadActivity activity;

    public CloudVideoDownloadConsumer(CloudVideoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        CloudVideoDownloadActivity.handleDownloadLabel(activity, (LabelHolder) t);
    }
}
