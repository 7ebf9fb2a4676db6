package com.syvolin.cloud.newCloud.fragment;

import callback.ActionCallback;
import io.reactivex.functions.Consumer;

/**
 * Rx consumer that forwards each emitted value, unchanged, to the stored ActionCallback.
 */
public final class ChinaRepurchaseConsumer implements Consumer {
  public final ActionCallback handler;

  public ChinaRepurchaseConsumer(ActionCallback handler) {
    this.handler = handler;
  }

  @Override
  public final void accept(Object value) {
    ChinaRepurchaseFragment.invokeRegisterRXBusCallback(this.handler, value);
  }
}
