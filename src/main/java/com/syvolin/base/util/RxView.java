/*
 * Turns view clicks into an RxJava Observable and uses it to attach click handlers that drop rapid
 * repeats. Each subscription installs an OnClickListener that emits the view for every click until
 * the emitter is disposed. setThrottledClickListener subscribes to each view at once, so
 * checkMainThread runs during that call, and the call must be made on the main thread.
 */
package com.syvolin.base.util;

import android.os.Looper;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxView {
    /**
     * Returns obj unchanged, or throws NullPointerException with the given message.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(message);
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }












    /**
     * throttleFirst passes a click, then drops any others within the next 500 ms: clicks at 0, 200
     * and 600 ms reach action1 at 0 and 600. Subscribing replaces any OnClickListener the view
     * already had.
     */
    public static void setThrottledClickListener(final Action1<View> action1,@NonNull View... viewArr) {
        for (View view : viewArr) {
            onClick(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<View>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull View view) throws Exception {
                    action1.onClick(view);
                }
            });
        }
    }


    @NonNull
    @CheckResult
    private static Observable<View> onClick(@NonNull View view) {
        view = (View) requireNonNull(view, "view == null");
        return Observable.create(new ViewClickOnSubscribe(view));
    }

    public static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {
        public View view;

        public ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        public static View getView(RxView.ViewClickOnSubscribe subscribe) {
            return subscribe.view;
        }

        /**
         * Runs once per subscription and throws IllegalStateException off the main thread before
         * any listener is set.
         */
        public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<View> emitter) throws Exception {
            RxView.checkMainThread();
            global listener = new global(emitter);
            this.view.setOnClickListener(listener);

        }

        class global implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (!emitter.isDisposed()) {
                    // Emits the stored view rather than v. They are the same object, since this
                    // listener is set only on that view.
                    emitter.onNext(getView(ViewClickOnSubscribe.this));
                }
            }

            private ObservableEmitter<View> emitter;

            public global(ObservableEmitter<View> emitter) {
                this.emitter = emitter;
            }
        }
    }

    public interface Action1<T> {
        void onClick(T arg0);
    }
}
