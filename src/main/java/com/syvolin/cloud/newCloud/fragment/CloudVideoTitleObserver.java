/*
 * androidx lifecycle Observer bound to a CloudVideoFragment; each changed value is cast to String
 * and passed with the fragment to CloudVideoFragment.onTitleChanged.
 */
package com.syvolin.cloud.newCloud.fragment;

import androidx.lifecycle.Observer;

public final class CloudVideoTitleObserver implements Observer {
    public final CloudVideoFragment fragment;

    public CloudVideoTitleObserver(CloudVideoFragment cloudVideoFragment) {
        this.fragment = cloudVideoFragment;
    }

    public final void onChanged(Object obj) {
        CloudVideoFragment.onTitleChanged(this.fragment, (String) obj);
    }
}
