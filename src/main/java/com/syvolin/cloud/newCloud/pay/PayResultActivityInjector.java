/*
 * Sets the package-private service and data source fields on a PayResultActivity; each setter only
 * assigns one field, and cloudService must be set before that activity loads data.
 */
package com.syvolin.cloud.newCloud.pay;

import com.syvolin.cloud.newCloud.http.CloudService;

import datasource.UserDataSource;

/** Sets PayResultActivity's injected fields; CloudComponentImpl calls the static setters. */
public final class PayResultActivityInjector {

  private PayResultActivityInjector() {
  }

  public static void injectCloudService(PayResultActivity instance, CloudService cloudService) {
    instance.cloudService = cloudService;
  }

  public static void injectUserDataSource(PayResultActivity instance, UserDataSource userDataSource) {
    instance.userDataSource = userDataSource;
  }
}
