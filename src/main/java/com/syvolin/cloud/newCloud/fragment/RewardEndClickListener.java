/*
 * View click listener tied to one RewardEndFragment; each click passes that fragment and the
 * clicked view to the static RewardEndFragment.onEndClick.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.view.View;

public final class RewardEndClickListener implements View.OnClickListener {
    public final RewardEndFragment fragment;

    public RewardEndClickListener(RewardEndFragment rewardEndFragment) {
        this.fragment = rewardEndFragment;
    }

    @Override
    public final void onClick(View view) {
        RewardEndFragment.onEndClick(this.fragment, view);
    }
}
