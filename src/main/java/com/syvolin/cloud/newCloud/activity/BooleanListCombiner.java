/*
 * Adapts InternationalPurchaseActivity.combineLists to RxJava's two-argument BiFunction by casting
 * the first input to Boolean and the second to List, then returning its result.
 */
package com.syvolin.cloud.newCloud.activity;

import io.reactivex.functions.BiFunction;

import java.util.List;

// 把布尔值与列表组合
public final class BooleanListCombiner implements BiFunction {
    @Override
    public final Object apply(Object t1, Object t2) {
        return InternationalPurchaseActivity.combineLists((Boolean) t1, (List) t2);
    }
}
