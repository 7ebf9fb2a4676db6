/*
 * Holds the Application passed once to init; reading appContext before init throws.
 */
package com.syvolin.base.utils

import android.app.Application

object AppContextHolder {

    private lateinit var _appContext: Application

    val appContext: Application
        get() = _appContext

    fun init(app: Application) {
        _appContext = app
    }
}
