/*
 * Dialog offering to play a reward video, with statistics event names taken from arguments:
 * KEY_EXPLOSURE is sent when the view is created and KEY_CLICK when play is tapped, each only if
 * non-empty. A touch outside does not cancel it; the close view only dismisses, while play
 * dismisses, reports, then starts the video through BannerManager with the uid argument.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DensityUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.BannerManager
import cloud.di.ActivityInjector
import datasource.YiStatistic
import javax.inject.Inject

class VideoAdFragment : BaseDialogFragment(){

    @Inject lateinit var yiStatistic: YiStatistic

    override fun inflaterView(): Int {
        return R.layout.h5
    }

    override fun getWidth(): Int {
        // Width leaves 20dp on each side, e.g. 1080px at density 3 gives 1080 - 60*2 = 960px.
        return DensityUtil.getScreenWidth(BaseApplication.getInstance()) - DensityUtil.dip2px(20f, requireContext())*2
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog exists, so a tap outside the box does not dismiss
        // it.
        if(null != dialog){
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityInjector.getComponent().inject(this)
        // Injection above must come before this send; a null or empty event name sends nothing.
        val eventExplosure = arguments?.getString("KEY_EXPLOSURE")
        if(!TextUtils.isEmpty(eventExplosure)){
            yiStatistic.create(context).event(eventExplosure!!).setRealtime(true).send()
        }
        val ivClose = view.findViewById<ImageView>(R.id.Ug)
        val tvPlay = view.findViewById<TextView>(R.id.Yu)
        ivClose?.setOnClickListener(VideoAdCloseClickListener(this))
        // Two string resources joined by a newline, so they show on separate lines.
        view.findViewById<TextView>(R.id.bv)?.text = "${getString(R.string.t00)}\n${getString(R.string.u00)}"
        tvPlay?.setOnClickListener(VideoAdPlayClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onCloseClick(fragment: VideoAdFragment, view: View?) {
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onPlayClick(fragment: VideoAdFragment, view: View?) {
            // Dismiss comes first, and the click event is sent only for a non-empty KEY_CLICK
            // name.
            fragment.dismissAllowingStateLoss()
            val eventClick = fragment.arguments?.getString("KEY_CLICK")
            if(!TextUtils.isEmpty(eventClick)){
                fragment.yiStatistic.create(fragment.context).event(eventClick!!).setRealtime(true).send()
            }
            // The activity must be a BaseActivity for this cast; the uid is null when not
            // supplied.
            BannerManager.getInstance().watchRewardVideo(fragment.requireActivity() as BaseActivity, fragment.arguments?.getString("uid"), null)
        }
    }
}
