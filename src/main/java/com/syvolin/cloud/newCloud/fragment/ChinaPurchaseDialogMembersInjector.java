/*
 * Dagger members injector that fills the appParams field of a ChinaPurchaseDialogFragment. The
 * create method wraps a Provider. Each injectMembers call fetches one AppParams from that Provider
 * and hands it to the static injectAppParams.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import params.AppParams;

public final class ChinaPurchaseDialogMembersInjector implements MembersInjector<ChinaPurchaseDialogFragment> {
  public final Provider<AppParams> appParamsProvider;

  public ChinaPurchaseDialogMembersInjector(Provider<AppParams> appParamsProvider) {
    this.appParamsProvider = appParamsProvider;
  }

  @Override
  public final void injectMembers(ChinaPurchaseDialogFragment instance) {
    injectAppParams(instance, this.appParamsProvider.get());
  }

  public static MembersInjector<ChinaPurchaseDialogFragment> create(Provider<AppParams> appParamsProvider) {
    return new ChinaPurchaseDialogMembersInjector(appParamsProvider);
  }

  /**
   * Writes the field directly, so appParams must stay visible to this package for injection to
   * compile.
   */
  public static final void injectAppParams(ChinaPurchaseDialogFragment instance, AppParams appParams) {
    instance.appParams = appParams;
  }
}
