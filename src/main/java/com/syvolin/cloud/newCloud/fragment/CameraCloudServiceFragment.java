package com.syvolin.cloud.newCloud.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.BaseDialogFragment;
import com.syvolin.cloud.R;
import com.syvolin.cloud.databinding.DialogCloudServiceBinding;
import com.syvolin.cloud.databinding.DialogCloudServiceItemBinding;
import com.syvolin.cloud.google_billing.bean.SkuListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The cloud plans a camera may take (layout w4, one x4 row each: name, price, full price and the
 * plan's cycle, days and loop): a row's plan goes to the caller's {@link ServiceListener}, "buy
 * service" asks the caller for the purchase, cancel closes. The overseas list is
 * {@link CameraCloudServiceSeaFragment}.
 */
public class CameraCloudServiceFragment extends BaseDialogFragment {

    final List<SkuListInfo.ProductsDtosBean> services = new ArrayList<>();
    private ServiceListener serviceListener;
    DialogCloudServiceBinding binding;

    public static CameraCloudServiceFragment newInstance(List<SkuListInfo.ProductsDtosBean> services,
                                                         ServiceListener listener) {
        CameraCloudServiceFragment fragment = new CameraCloudServiceFragment();
        fragment.services.addAll(services);
        fragment.serviceListener = listener;
        return fragment;
    }

    @Override
    protected int inflaterView() {
        return R.layout.w4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogCloudServiceBinding.bind(view);
        ServiceListener listener = serviceListener;
        binding.llCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvBuyService.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onBuyService();
            }
        });
        showPlans(binding.rvServiceList, R.layout.x4, services,
                (row, service) -> bindRow(DialogCloudServiceItemBinding.bind(row), service),
                new CameraCloudServiceItemClickListener(binding.getRoot(), this, listener));
    }

    /** The plans in the dialog's list, a row each filled by the binder; a row's click goes to the listener. */
    static void showPlans(RecyclerView list, int rowLayout, List<SkuListInfo.ProductsDtosBean> services,
                          BiConsumer<View, SkuListInfo.ProductsDtosBean> rowBinder,
                          BaseRecyclerAdapter.ItemClickListener click) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(rowLayout) {
            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                rowBinder.accept(holder.itemView, services.get(position));
            }

            @Override
            public int getItemCount() {
                return services.size();
            }
        };
        adapter.setItemClickListener(click);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    private static void bindRow(DialogCloudServiceItemBinding row, SkuListInfo.ProductsDtosBean service) {
        row.tvTitle.setText(title(service));
        row.tvPrice.setText(price(service));
        setOptional(row.tvFullPrice, service.getActivePrice());
        row.tvFullPrice.setPaintFlags(row.tvFullPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setOptional(row.tvType1, service.getServiceCycle());
        setOptional(row.tvType2, service.getServiceDay());
        setOptional(row.tvType3, service.getServiceLoop());
    }

    /** The plan's name: its name, else its sku's, else its plan id. */
    static String title(SkuListInfo.ProductsDtosBean service) {
        Object name = service.getName() != null ? service.getName()
                : service.getSkuName() != null ? service.getSkuName() : service.getPlanId();
        return name == null ? "" : text(name);
    }

    /** The price as the server lists it, with its currency. */
    static String price(SkuListInfo.ProductsDtosBean service) {
        Object currency = service.getCurrency();
        return text(service.getPrice()) + (currency == null ? "" : " " + currency);
    }

    /** A value of the server's JSON as text: Gson reads its numbers as doubles, a whole one shows as such. */
    static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A value the plan may lack: shown when it has it, gone when not. */
    static void setOptional(TextView view, Object value) {
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
        view.setText(value == null ? "" : text(value));
    }

    /** A row's plan is chosen: the dialog closes and the caller gets the plan. */
    public static void onServiceItemClick(LinearLayout layout, CameraCloudServiceFragment fragment,
                                          ServiceListener listener, View view, int position) {
        fragment.dismissAllowingStateLoss();
        if (listener != null) {
            listener.onServiceClick(fragment.services.get(position));
        }
    }

    /** The caller's answer to the choice. */
    public interface ServiceListener {
        void onServiceClick(SkuListInfo.ProductsDtosBean service);

        void onBuyService();
    }
}
