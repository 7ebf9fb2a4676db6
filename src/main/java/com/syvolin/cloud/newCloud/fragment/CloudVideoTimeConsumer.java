/*
 * RxJava Consumer that pairs each emitted Long with the fragment and the time fixed at
 * construction, and passes all three to CloudVideoFragment.onTimerTick.
 */
package com.syvolin.cloud.newCloud.fragment;

import io.reactivex.functions.Consumer;

public final class CloudVideoTimeConsumer implements Consumer {
    public final CloudVideoFragment fragment;
    public final long time;

    public CloudVideoTimeConsumer(CloudVideoFragment cloudVideoFragment, long time) {
        this.fragment = cloudVideoFragment;
        this.time = time;
    }

    public final void accept(Object obj) {
        CloudVideoFragment.onTimerTick(this.fragment, this.time, (Long) obj);
    }
}
