package cloud.di

import com.syvolin.base.utils.AppContextHolder
import com.syvolin.cloud.R

/** Tells which app this is: its account id (as CloudConfig lists them) and its name. */
object AccountHelper {

    @JvmStatic
    fun getCurrentAccountId(): String = AppContextHolder.appContext.getString(R.string.app_account_id)

    fun getAccountId(): String = getCurrentAccountId()

    fun getUserId(): String = getCurrentAccountId()

    @JvmStatic
    fun getAppName(): String = AppContextHolder.appContext.getString(R.string.app_name_id)
}
