/*
 * Supplies a CloudApi. Each call asks ApiServiceFactory to create one for the CloudApi interface.
 */
package com.syvolin.cloud.newCloud.http

import network.ApiServiceFactory

internal object CloudServiceCloudApiProvider : () -> CloudApi {
    override fun invoke(): CloudApi {
        return ApiServiceFactory.create(CloudApi::class.java)
    }
}
