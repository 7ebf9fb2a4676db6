/*
 * Creates a new E911Repository on each call, with an E911Api from the shared CloudManager HTTP
 * engine's Retrofit instance and that same engine passed alongside it.
 */
package com.syvolin.cloud.e911.activity

import com.syvolin.cloud.newCloud.manager.CloudManager
import e911.E911Api
import e911.E911Repository

object E911ServiceFactory : () -> E911Repository {
    override fun invoke(): E911Repository {
        return E911Repository(
            CloudManager.get().httpEngine.retrofit.create(
                E911Api::class.java
            ), CloudManager.get().httpEngine
        )
    }

}
