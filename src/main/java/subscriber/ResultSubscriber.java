package subscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import logging.Logger;

/** A request's observer: subclasses take the result in onNext and may handle onError. */
public abstract class ResultSubscriber<T> implements Observer<T> {

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(T t) {
  }

  @Override
  public void onError(Throwable e) {
    Logger.error("ResultSubscriber", "request failed: " + e);
  }

  @Override
  public void onComplete() {
  }
}
