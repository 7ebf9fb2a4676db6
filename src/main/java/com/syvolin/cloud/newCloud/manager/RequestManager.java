package com.syvolin.cloud.newCloud.manager;

/** Callbacks of the app's requests that report an outcome rather than a stream. */
public final class RequestManager {

    private RequestManager() {
    }

    /** The outcome of an operation: its result, or the code it failed with. */
    public interface OperationCallback<T> {
        void onFailure(int code);

        void onSuccess(T result);
    }
}
