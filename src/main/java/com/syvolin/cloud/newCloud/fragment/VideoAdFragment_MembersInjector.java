package com.syvolin.cloud.newCloud.fragment;

import data.Statistic;

import javax.inject.Provider;

public final class VideoAdFragment_MembersInjector implements ie.g<VideoAdFragment> {
  public final Provider<Statistic> statisticProvider;

  public VideoAdFragment_MembersInjector(Provider<Statistic> statisticProvider) {
    this.statisticProvider = statisticProvider;
  }

  public static ie.g<VideoAdFragment> create(Provider<Statistic> statisticProvider) {
    return new VideoAdFragment_MembersInjector(statisticProvider);
  }

  public static void injectStatistic(VideoAdFragment instance, Statistic statistic) {
    instance.yiStatistic = statistic;
  }

  @Override
  public void injectMembers(VideoAdFragment instance) {
    // The provider is asked on every injection; whether the same Statistic returns depends on its
    // binding.
    injectStatistic(instance, statisticProvider.get());
  }
}
