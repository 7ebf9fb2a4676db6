/*
 * Dagger members injector for VideoAdFragment with a single dependency. injectMembers fetches a
 * YiStatistic from the provider and stores it in the fragment's yiStatistic field through the
 * static injectStatistic, which callers may also use directly.
 */
package com.syvolin.cloud.newCloud.fragment;

import datasource.YiStatistic;

import javax.inject.Provider;

public final class VideoAdFragment_MembersInjector implements dagger.MembersInjector<VideoAdFragment> {
  public final Provider<YiStatistic> statisticProvider;

  public VideoAdFragment_MembersInjector(Provider<YiStatistic> statisticProvider) {
    this.statisticProvider = statisticProvider;
  }

  public static dagger.MembersInjector<VideoAdFragment> create(Provider<YiStatistic> statisticProvider) {
    return new VideoAdFragment_MembersInjector(statisticProvider);
  }

  /**
   * Assigns whatever is passed, null included, to the yiStatistic field.
   */
  public static void injectStatistic(VideoAdFragment instance, YiStatistic statistic) {
    instance.yiStatistic = statistic;
  }

  @Override
  public void injectMembers(VideoAdFragment instance) {
    // The provider is asked on every injection; whether the same YiStatistic returns depends on its
    // binding.
    injectStatistic(instance, statisticProvider.get());
  }
}
