/*
 * Handles the deletion result for DeleteServiceDialogListener. Both outcomes clear the loading
 * state. A failure shows a delete-failed toast, and a success reloads every list through
 * requestData.
 */
package com.syvolin.cloud.newCloud.activity;

import androidx.annotation.NonNull;

import com.syvolin.cloud.R;
import subscriber.ResultSubscriber;

public class DeleteServiceSubscriber extends ResultSubscriber<String> {

    final DeleteServiceDialogListener owner;

    public DeleteServiceSubscriber(DeleteServiceDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        owner.fragment.dismissLoading();
        owner.fragment.getHelper().showToast(R.string.delete_failed);
    }

    @Override
    public void onNext(String s) {
        owner.fragment.dismissLoading();
        owner.fragment.requestData();
    }
}
