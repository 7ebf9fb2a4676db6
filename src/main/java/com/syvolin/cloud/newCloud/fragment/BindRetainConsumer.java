package com.syvolin.cloud.newCloud.fragment;

import callback.ActionCallback;
import io.reactivex.functions.Consumer;

/**
 * Rx consumer that forwards each emitted value, unchanged, to the stored ActionCallback.
 */
public final class BindRetainConsumer implements Consumer {
  public final ActionCallback handler;

  public BindRetainConsumer(ActionCallback handler) {
    this.handler = handler;
  }

  @Override
  public final void accept(Object value) {
    BindRetainFragment.invokeRxCallback(this.handler, value);
  }
}
