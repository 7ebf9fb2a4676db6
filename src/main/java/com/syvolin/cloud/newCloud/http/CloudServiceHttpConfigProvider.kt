/*
 * Supplies the HttpConfigService as a function object. Each call looks it up in ServiceLocator
 * under the name "httpConfigService".
 */
package com.syvolin.cloud.newCloud.http

import httpconfig.HttpConfigService
import com.syvolin.base.util.ServiceLocator

internal object CloudServiceHttpConfigProvider : () -> HttpConfigService {
    override fun invoke(): HttpConfigService {
        return ServiceLocator.getService(HttpConfigService::class.java, "httpConfigService")
    }
}
