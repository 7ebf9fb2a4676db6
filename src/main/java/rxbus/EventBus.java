/*
 * One process-wide subject carries every posted event. toObservable filters by class, so an
 * observer of a supertype also gets its subclasses' events.
 */
package rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app's event bus: a posted event reaches every current observer of its class. */
public final class EventBus {

  private static final EventBus INSTANCE = new EventBus();

  /**
   * toSerialized lets post run from any thread. A PublishSubject replays nothing, so an observer
   * misses events posted before it subscribes.
   */
  private final Subject<Object> bus = PublishSubject.create().toSerialized();

  private EventBus() {
  }

  public static EventBus getDefault() {
    return INSTANCE;
  }

  public static EventBus getInstance() {
    return INSTANCE;
  }

  public void post(Object event) {
    bus.onNext(event);
  }

  public <T> Observable<T> toObservable(Class<T> type) {
    return bus.ofType(type);
  }

  public <T> Observable<T> observe(Class<T> type) {
    return toObservable(type);
  }
}
