/*
 * Consumer that casts each item to LabelHolder and passes it, together with the bound
 * CloudVideoDownloadBallActivity, to handleBallLabel. An item of any other type throws
 * ClassCastException inside accept.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Consumer;

import cloud.landerix.LabelHolder;

public final class CloudVideoDownloadBallConsumer implements Consumer<Object> {

    public final CloudVideoDownloadBallActivity activity;

    public CloudVideoDownloadBallConsumer(CloudVideoDownloadBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        CloudVideoDownloadBallActivity.handleBallLabel(activity, (LabelHolder) t);
    }
}
