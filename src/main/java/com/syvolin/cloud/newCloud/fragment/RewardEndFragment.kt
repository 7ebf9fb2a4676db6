/*
 * Centered dialog with two tappable views: one only closes it, the other closes it and opens the
 * cloud purchase page with source 5. The companion handlers take the fragment as an argument and
 * print any exception instead of rethrowing it.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DensityUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager

class RewardEndFragment : BaseDialogFragment() {

    override fun inflaterView(): Int {
        return R.layout.d5
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Width is the screen width minus 40dp, e.g. a 1080px screen at density 3 gives 1080 - 120
        // = 960px.
        return DensityUtil.getScreenWidth(BaseApplication.getInstance()) - DensityUtil.dip2px(40f, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.Ug)?.setOnClickListener(RewardEndClickListener(this))
        view.findViewById<View>(R.id.Nu)?.setOnClickListener(RewardEndCloudLinkClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onEndClick(fragment: RewardEndFragment, view: View?) {
            try {
                fragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun onCloudLinkClick(fragment: RewardEndFragment, view: View?) {
            try {
                fragment.dismissAllowingStateLoss()
                // If dismissing throws, the purchase page is not opened; any exception from either
                // call is printed and not rethrown.
                CloudManager.getInstance().openCloudPurchase("?source=5")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
