/*
 * Reacts to tab changes in the fragment's radio group by swapping the shared RecyclerView's layout
 * manager and adapter. The cloud tab gets a linear manager and the service adapter. The alert tab
 * gets the alert adapter when the plan is shown; otherwise it gets the device adapter through
 * switchLayoutStyle, with the page scrolled to the top.
 */
package com.syvolin.cloud.newCloud.activity;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syvolin.cloud.R;

public class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CloudManageFragment fragment;

    public RadioCheckedChangeListener(CloudManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            if(checkedId == R.id.rb_cloud_service) {
                fragment.yiStatistic.create(fragment.getContext()).event("CloudManage__ServiceList_Click").with("result", "success").report();
                fragment.mRecyclerView.setLayoutManager(new ServiceLinearLayoutManager(this, fragment.getContext(), GridLayoutManager.VERTICAL, false));
                fragment.mRecyclerView.setPadding(0, 0, 0, 0);
                fragment.mRecyclerView.setAdapter(fragment.mCloudManagementServiceAdapter);
            } else if (checkedId == R.id.rb_ai_alert) {
                if (fragment.userDataSource.showBvaAlertPlan()) {
                    fragment.mRecyclerView.setLayoutManager(new BvaLinearLayoutManager(this, fragment.getContext(), GridLayoutManager.VERTICAL, false));
                    fragment.mRecyclerView.setPadding(0, 0, 0, 0);
                    fragment.mRecyclerView.setAdapter(fragment.mBvaAlertManagementServiceAdapter);
                } else {
                    fragment.yiStatistic.create(fragment.getContext()).event("CloudManage__DeviceList_Click").with("result", "success").report();
                    fragment.switchLayoutStyle();
                    fragment.mScrollView.scrollTo(0, 0);
                }
            }
            // Every change increments the count, but the first two changes only swap the list;
            // from the third on, the empty-state views are updated as well.
            fragment.firstCount++;
            if (fragment.firstCount > 2) {
                fragment.judgeNeedShowEmptyView();
            }
        } catch (Exception e) {
            // Any exception is printed and the change is otherwise ignored.
            e.printStackTrace();
        }
    }
}
