/*
 * Gives a random UUID device id stored in private SharedPreferences so it survives restarts,
 * computed once per process on the first read of deviceId. That first read needs
 * AppContextHolder.init to have run.
 */
package com.syvolin.base.utils

import android.content.Context
import java.util.UUID

object DeviceUtils {
    private const val DEVICE_ID_FILE = "devices_id.xml"

    private const val DEVICE_ID_KEY = "device_id"

    private var deviceId_ = ""

    val deviceId: String by lazy {
        var temp = deviceId_
        if (temp.isEmpty()) {
            val sp = AppContextHolder.appContext.getSharedPreferences(DEVICE_ID_FILE, Context.MODE_PRIVATE)
            temp = sp.getString(DEVICE_ID_KEY, "") ?: ""
            if (temp.isEmpty()) {
                temp = createDeviceId()
                sp.edit().putString(DEVICE_ID_KEY, temp).apply()
            }
        }
        temp
    }

    private fun createDeviceId(): String {
        return UUID.randomUUID().toString()
    }
}
