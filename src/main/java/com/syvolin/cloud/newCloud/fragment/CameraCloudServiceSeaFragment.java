package com.syvolin.cloud.newCloud.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.DialogCloudServiceSeaBinding;
import com.syvolin.cloud.databinding.DialogCloudServiceSeaItemBinding;
import com.syvolin.cloud.google_billing.bean.SkuListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The overseas list of the cloud plans a camera may take (layout y4, one z4 row each: name, price
 * and cycle): a row's plan goes to the caller's {@link ServiceListener}; cancel closes. There is
 * no "buy service" here: choosing a row is the purchase.
 */
public class CameraCloudServiceSeaFragment extends BaseDialogFragment {

    final List<SkuListInfo.ProductsDtosBean> services = new ArrayList<>();
    private ServiceListener serviceListener;
    DialogCloudServiceSeaBinding binding;

    public static CameraCloudServiceSeaFragment newInstance(List<SkuListInfo.ProductsDtosBean> services,
                                                            ServiceListener listener) {
        CameraCloudServiceSeaFragment fragment = new CameraCloudServiceSeaFragment();
        fragment.services.addAll(services);
        fragment.serviceListener = listener;
        return fragment;
    }

    @Override
    protected int inflaterView() {
        return R.layout.y4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogCloudServiceSeaBinding.bind(view);
        binding.llCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        CameraCloudServiceFragment.showPlans(binding.rvServiceList, R.layout.z4, services, (item, service) -> {
            DialogCloudServiceSeaItemBinding row = DialogCloudServiceSeaItemBinding.bind(item);
            row.tvTitle.setText(CameraCloudServiceFragment.title(service));
            row.tvPrice.setText(CameraCloudServiceFragment.price(service));
            CameraCloudServiceFragment.setOptional(row.tvType1, service.getServiceCycle());
        }, new CameraCloudServiceSeaItemClickListener(binding.getRoot(), this, serviceListener));
    }

    /** A row's plan is chosen: the dialog closes and the caller gets the plan. */
    public static void onServiceItemClick(LinearLayout layout, CameraCloudServiceSeaFragment fragment,
                                          ServiceListener listener, View view, int position) {
        fragment.dismissAllowingStateLoss();
        if (listener != null) {
            listener.onServiceClick(fragment.services.get(position));
        }
    }

    /** The caller's answer to the choice. */
    public interface ServiceListener {
        void onServiceClick(SkuListInfo.ProductsDtosBean service);
    }
}
