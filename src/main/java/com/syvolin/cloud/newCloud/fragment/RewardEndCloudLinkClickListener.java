/*
 * Click listener that keeps the RewardEndFragment it was created with and passes each click,
 * together with the clicked view, to the static RewardEndFragment.onCloudLinkClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class RewardEndCloudLinkClickListener implements View.OnClickListener {
    public final RewardEndFragment container;

    public RewardEndCloudLinkClickListener(RewardEndFragment rewardEndFragment) {
        this.container = rewardEndFragment;
    }

    @Override
    public final void onClick(View view) {
        RewardEndFragment.onCloudLinkClick(this.container, view);
    }
}
