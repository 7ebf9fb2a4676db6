/*
 * Keeps one shared instance that checks whether device location is on before asking for location
 * permissions. ensureLocationEnabled treats location as on when either the GPS or the network
 * provider is enabled. In that case it asks PermissionUtil for coarse and fine location with
 * request code 110 and passes the caller's callback along. Otherwise it shows a dialog whose
 * positive button opens the system location settings, and the callback is not used.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogCallback
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.cloud.R
import scheduling.TaskCallback

class GpsPermissionChecker private constructor() {
    /**
     * Holder builds the single instance, and the private constructor stops any other instance from
     * being made.
     */
    private object Holder {
        val holder = GpsPermissionChecker()
    }

    companion object{
        @JvmField
        val instance: GpsPermissionChecker = Holder.holder
    }

    fun ensureLocationEnabled(baseActivity: BaseActivity, permissionRequestListener: TaskCallback): Boolean {
        val locationManager = baseActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // The network provider alone is enough, so a device with GPS off but network location on
        // counts as enabled.
        val locationEnabled = gpsProvider || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (locationEnabled) {
            PermissionUtil.getInstance(baseActivity).requestPermissions(baseActivity, 110, permissionRequestListener, *permissionStorageArray);
        } else {
            // 定位服务未开启时弹窗，确认后跳转到系统定位设置页
            baseActivity.helper.showDialog(R.string.CZ0, R.string.sy1, R.string.Iy1, object : DialogCallback {
                override fun onPositive(fragment: SimpleDialogFragment?) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    baseActivity.startActivity(intent)
                }

                override fun onNegative(fragment: SimpleDialogFragment?) {
                }
            });
        }
        // A false result means only the dialog was shown, while true means a permission request
        // was started, not that it was granted.
        return locationEnabled;
    }

    /**
     * Property initializers run during construction, so this array is already set before any call
     * to ensureLocationEnabled.
     */
    private val permissionStorageArray : Array<String> = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
}
