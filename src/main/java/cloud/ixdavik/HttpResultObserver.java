/*
 * Adapts an RxJava Observer to two callbacks. Each onNext item goes to onSuccess. Every error
 * reaches onFailure as an OkHttpException, and any other throwable is wrapped with code 0 and its
 * message. Subscription and completion are ignored.
 */
package cloud.ixdavik;

import com.syvolin.base.http.okhttp.exception.OkHttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * http请求收敛
 *
 */
public abstract class HttpResultObserver<T> implements Observer<T> {

    public abstract void onSuccess(T t);
    public abstract void onFailure(OkHttpException e);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof OkHttpException){
            onFailure((OkHttpException) e);
        }else {
            onFailure(new OkHttpException(0, e.getMessage()));
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }
}
