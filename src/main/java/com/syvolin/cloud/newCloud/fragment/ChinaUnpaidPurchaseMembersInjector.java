/*
 * Dagger members injector that fills the appParams field of a ChinaUnpaidPurchaseDialogFragment.
 * The create method wraps a Provider. Each injectMembers call takes one AppParams from that
 * Provider and passes it to the static injectAppParams.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import params.AppParams;

public final class ChinaUnpaidPurchaseMembersInjector implements MembersInjector<ChinaUnpaidPurchaseDialogFragment> {
  public final Provider<AppParams> appParamsProvider;

  public ChinaUnpaidPurchaseMembersInjector(Provider<AppParams> appParamsProvider) {
    this.appParamsProvider = appParamsProvider;
  }

  @Override
  public final void injectMembers(ChinaUnpaidPurchaseDialogFragment instance) {
    injectAppParams(instance, this.appParamsProvider.get());
  }

  public static MembersInjector<ChinaUnpaidPurchaseDialogFragment> create(Provider<AppParams> appParamsProvider) {
    return new ChinaUnpaidPurchaseMembersInjector(appParamsProvider);
  }

  /**
   * Assigns the field directly, so appParams must stay accessible from this package.
   */
  public static final void injectAppParams(ChinaUnpaidPurchaseDialogFragment instance,
      AppParams appParams) {
    instance.appParams = appParams;
  }
}
