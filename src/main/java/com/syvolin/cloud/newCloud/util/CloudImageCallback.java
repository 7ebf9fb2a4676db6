package com.syvolin.cloud.newCloud.util;

/** The answer of a cloud-image request: the data on success, or a failure without detail. */
public interface CloudImageCallback<T> {

    void onSuccess(T data);

    void onFailure();
}
