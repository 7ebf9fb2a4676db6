/*
 * androidx lifecycle Observer bound to a CloudVideoFragment; each changed value is cast to String
 * and passed with the fragment to CloudVideoFragment.onStatusChanged.
 */
package com.syvolin.cloud.newCloud.fragment;

import androidx.lifecycle.Observer;

public final class CloudVideoStatusObserver implements Observer {
    public final CloudVideoFragment fragment;

    public CloudVideoStatusObserver(CloudVideoFragment cloudVideoFragment) {
        this.fragment = cloudVideoFragment;
    }

    public final void onChanged(Object obj) {
        CloudVideoFragment.onStatusChanged(this.fragment, (String) obj);
    }
}
