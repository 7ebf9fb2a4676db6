package com.syvolin.cloud.newCloud.util

/** The answer of an asynchronous cloud request: its result, or that it failed. */
interface CloudImageCallback<T> {
    fun onSuccess(result: T?)

    fun onFailure()
}
