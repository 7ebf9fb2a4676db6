package com.syvolin.cloud;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hears every ARouter navigation as ARouter's pretreatment service, so a test reads the postcard
 * the code built (path and extras) whether or not the routed page is in the build; the
 * navigation then goes on as before.
 */
public final class Routes implements PretreatmentService {

    private static final List<Postcard> taken = new ArrayList<>();

    /** Starts hearing navigations; the postcards heard so far are dropped. */
    @SuppressWarnings("unchecked")
    public static void listen() throws Exception {
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Routes.class, "/test/routes", "test", -1, Integer.MIN_VALUE);
        LogisticsCenter.addRouteGroupDynamic("test", routes -> routes.put(meta.getPath(), meta));
        Field index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        index.setAccessible(true);
        ((Map<String, RouteMeta>) index.get(null)).put(PretreatmentService.class.getName(), meta);
        taken.clear();
    }

    /** The last navigation's postcard. */
    public static Postcard last() {
        return taken.get(taken.size() - 1);
    }

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        taken.add(postcard);
        return true;
    }

    @Override
    public void init(Context context) {
    }
}
