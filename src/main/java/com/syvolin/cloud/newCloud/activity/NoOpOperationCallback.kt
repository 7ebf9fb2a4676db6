/*
 * Operation callback whose failure and success handlers both do nothing, so any result or code
 * passed in is dropped.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.manager.RequestManager

class NoOpOperationCallback : RequestManager.OperationCallback<Any> {
    override fun onFailure(code: Int) {
        // empty
    }

    override fun onSuccess(result: Any?) {
        // empty
    }
}
