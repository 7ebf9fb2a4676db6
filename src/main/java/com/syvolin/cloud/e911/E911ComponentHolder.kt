/*
 * Sets up the E911 feature in a fixed order: it assigns the component, then initializes
 * E911Manager, then loads a params file. The useTestServer flag chooses which params file is
 * loaded.
 */
package com.syvolin.cloud.e911

import com.syvolin.base.BaseApplication
import appcore.AppComponent

object E911ComponentHolder {

    @JvmStatic
    lateinit var e911Component: E911Component

    fun init(appComponent: AppComponent, useTestServer: Boolean = false) {
        e911Component = E911ComponentImpl
            .builder()
            .appComponent(appComponent)

        E911Manager.instance.initialize()

        appComponent.paramsManager().loadParams(
            BaseApplication.instance(),
            if (useTestServer) "params/e911_params_test_only.json" else "params/e911_params_release.json"
        )
    }
}
