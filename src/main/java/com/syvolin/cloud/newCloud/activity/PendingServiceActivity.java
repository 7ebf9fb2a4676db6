package com.syvolin.cloud.newCloud.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.DateUtil;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.ClActivityPendingServiceBinding;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

/**
 * A plan that is bought but not started yet (extra chooseOrder): its name, device cap and the
 * dates it will run. The attention icon shows or hides why it waits.
 */
public class PendingServiceActivity extends SimpleBarRootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClActivityPendingServiceBinding binding = ClActivityPendingServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.cloud_pending_title);
        ServiceInfo serviceInfo = (ServiceInfo) getIntent().getSerializableExtra("chooseOrder");
        binding.tvServiceName.setText(serviceInfo.getServiceCycle() + "-" + getString(R.string.rG0));
        binding.tvServiceContent.setText(getString(R.string.wr0, serviceInfo.getDeviceMaxCnt()));
        binding.tvServiceTime.setText(DateUtil.formatDateOnlyRange(serviceInfo.getStartTime(), serviceInfo.getEndTime()));
        binding.tvValidTime.setText(getString(R.string.FA0, DateUtil.formatDateOnly(serviceInfo.getStartTime())));
        binding.tvPendingTip.setText(R.string.cloud_pending_tip);
        binding.ivAttention.setOnClickListener(new PendingServiceClickListener());
    }

    /** The attention icon toggles the explanation of why the plan waits. */
    static void handleClick(View v) {
        View tip = ((Activity) v.getContext()).findViewById(R.id.Uv);
        tip.setVisibility(tip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
