package com.syvolin.cloud.newCloud.fragment;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

/**
 * Rx consumer that forwards each emitted value, unchanged, to the stored callback.
 */
public final class ChinaRepurchaseConsumer implements Consumer<Object> {
  public final Function1<Object, Object> handler;

  public ChinaRepurchaseConsumer(Function1<Object, Object> handler) {
    this.handler = handler;
  }

  @Override
  public final void accept(Object value) {
    ChinaRepurchaseFragment.invokeRegisterRXBusCallback(this.handler, value);
  }
}
