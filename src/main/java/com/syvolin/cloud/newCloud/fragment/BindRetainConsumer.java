/*
 * RxJava Consumer that hands each emitted value, together with the stored Kotlin callback, to
 * BindRetainFragment.invokeRxCallback. It keeps no other state.
 */
package com.syvolin.cloud.newCloud.fragment;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;

public final class BindRetainConsumer implements Consumer {
  public final Function1 handler;

  public BindRetainConsumer(Function1 handler) {
    this.handler = handler;
  }

  @Override
  public final void accept(Object value) {
    BindRetainFragment.invokeRxCallback(this.handler, value);
  }
}
