/*
 * Dialog callback for deleting an expired service. On confirm, it shows the fragment's loading
 * state and asks CloudManager to delete the service by its business order code, and
 * DeleteServiceSubscriber handles the result. Cancelling does nothing.
 */
package com.syvolin.cloud.newCloud.activity;

import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.syvolin.base.ui.DialogCallback;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

public class DeleteServiceDialogListener implements DialogCallback {

    final CloudManageFragment fragment;
    final ServiceInfo info;

    public DeleteServiceDialogListener(CloudManageFragment fragment, ServiceInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onConfirm(SimpleDialogFragment fragment) {
        this.fragment.showLoading();
        // The result is delivered on the main thread and disposed with the fragment's scope.
        CloudManager.getInstance().deleteCloudService(info.getBusinessOrderCode())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this.fragment.getScopeProvider()))
                .subscribe(new DeleteServiceSubscriber(this));
    }

    @Override
    public void onCancel(SimpleDialogFragment fragment) {

    }
}
