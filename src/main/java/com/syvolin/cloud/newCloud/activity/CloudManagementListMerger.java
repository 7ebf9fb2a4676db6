/*
 * RxJava BiFunction that casts both inputs to List and returns whatever
 * CloudManagementServiceManageActivity.pickSecond yields for the pair.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class CloudManagementListMerger implements BiFunction {
    @Override
    public final Object apply(Object t1, Object t2) {
        return CloudManagementServiceManageActivity.pickSecond((List) t1, (List) t2);
    }
}
