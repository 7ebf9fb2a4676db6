/*
 * Supplies the UserService. Each call looks it up in ServiceLocator by type and the name
 * "userService".
 */
package com.syvolin.cloud.newCloud.http

import com.syvolin.base.util.ServiceLocator
import user.UserService

internal object CloudServiceUserProvider : () -> UserService {
    override fun invoke(): UserService {
        return ServiceLocator.getService(UserService::class.java, "userService")
    }
}
