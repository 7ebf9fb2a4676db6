/*
 * Dagger module that gets the E911 service from the shared HttpEngine and wraps it, together with
 * that engine, in an E911Repository held in E911Scope.
 */
package com.syvolin.cloud.e911

import network.HttpEngine
import dagger.Provides
import e911.E911Api
import e911.E911Repository

@dagger.Module
class E911ApiModule {
    @E911Scope
    @Provides
    fun provideE911Api(httpEngine: HttpEngine): E911Repository {
        return httpEngine.serviceFactory().create(E911Api::class.java).let {
            E911Repository(it, httpEngine)
        }
    }
}
