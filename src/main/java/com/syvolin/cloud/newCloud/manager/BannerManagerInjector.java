/*
 * Fills BannerManager's package-private fields from outside its constructor: each static method
 * writes one field of the given instance directly. The calls may come in any order, and a repeated
 * call overwrites the earlier value.
 */
package com.syvolin.cloud.newCloud.manager;

import com.syvolin.cloud.newCloud.http.CloudService;

import datasource.UserDataSource;
import datasource.YiStatistic;

/** Sets BannerManager's parts; CloudComponentImpl calls it once the component is built. */
public final class BannerManagerInjector {

    /**
     * Only the static methods are used, so the class is never instantiated.
     */
    private BannerManagerInjector() {
    }

    public static void injectCloudService(BannerManager instance, CloudService cloudService) {
        instance.cloudService = cloudService;
    }

    public static void injectUserDataSource(BannerManager instance, UserDataSource userDataSource) {
        instance.userDataSource = userDataSource;
    }

    public static void injectStatistics(BannerManager instance, YiStatistic statistics) {
        instance.statistics = statistics;
    }
}
