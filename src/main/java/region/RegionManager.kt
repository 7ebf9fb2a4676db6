package region

import com.syvolin.base.BaseApplication

/** The region of the cloud server the app talks to, by its location name (as ActivityInjector.RegionProvider tells it). */
object RegionManager {

    fun getRegion(): String = BaseApplication.getInstance().appComponent.serverInfo().serverLocation.name
}
