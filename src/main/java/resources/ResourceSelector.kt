package resources

import com.syvolin.base.BaseApplication
import com.syvolin.base.http.ServerInfo

/** Picks one of two resources by the region of the cloud server the app talks to. */
object ResourceSelector {

    /** [china] when the app talks to the server in China, [other] elsewhere. */
    fun choose(china: Int, other: Int): Int =
        if (BaseApplication.getInstance().appComponent.serverInfo().serverLocation == ServerInfo.ServerLocation.CHINA) china else other
}
