/*
 * Dagger members injector that sets the yiStatistic field of a RewardVideoFragment. The create
 * method wraps a Provider. Each injectMembers call takes one YiStatistic from that Provider and
 * passes it to the static injectYiStatistic.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import datasource.YiStatistic;

public final class RewardVideoMembersInjector implements MembersInjector<RewardVideoFragment> {
  public final Provider<YiStatistic> yiStatisticProvider;

  public RewardVideoMembersInjector(Provider<YiStatistic> yiStatisticProvider) {
    this.yiStatisticProvider = yiStatisticProvider;
  }

  @Override
  public final void injectMembers(RewardVideoFragment instance) {
    injectYiStatistic(instance, this.yiStatisticProvider.get());
  }

  public static MembersInjector<RewardVideoFragment> create(Provider<YiStatistic> yiStatisticProvider) {
    return new RewardVideoMembersInjector(yiStatisticProvider);
  }

  /**
   * Writes the field directly, so yiStatistic must stay accessible from this package.
   */
  public static final void injectYiStatistic(RewardVideoFragment instance, YiStatistic yiStatistic) {
    instance.yiStatistic = yiStatistic;
  }
}
