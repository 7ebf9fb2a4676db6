/*
 * RxJava Function that maps each String item to the result of
 * CloudManagementServiceManageActivity.fetchCloudData for the activity bound at construction.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.Function;

public final class CloudManagementStringMapper implements Function {
    public final CloudManagementServiceManageActivity activity;

    public CloudManagementStringMapper(CloudManagementServiceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object t) {
        // An item that is not a String fails here with ClassCastException.
        return CloudManagementServiceManageActivity.fetchCloudData(activity, (String) t);
    }
}
