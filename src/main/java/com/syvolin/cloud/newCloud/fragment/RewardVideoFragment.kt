/*
 * Centered reward dialog that shows bean counts from BannerManager's reward task and offers three
 * actions: dismiss, open the cloud purchase page, or dismiss and start another reward video. The
 * KEY_YI_CENTER argument decides whether the view Nu is shown; when it is hidden, the group O8 is
 * pinned to the parent bottom. The continue handler later reads Nu's visibility to pick which
 * statistics event to send, so the layout set here also decides reporting.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DensityUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import cloud.di.ActivityInjector
import datasource.YiStatistic
import javax.inject.Inject

class RewardVideoFragment : BaseDialogFragment(){

    @Inject
    lateinit var yiStatistic: YiStatistic

    override fun inflaterView(): Int {
        return R.layout.e5
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return DensityUtil.getScreenWidth(BaseApplication.getInstance()) - DensityUtil.dip2px(40f, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before any handler reads yiStatistic; otherwise the lateinit field
        // throws on access, which onContinueClick catches and only prints.
        ActivityInjector.getComponent().inject(this)
        val rewardTask = BannerManager.getInstance().getRewardTask()
        // Without a reward task the bean views keep their layout defaults.
        if(null != rewardTask){
            view.findViewById<TextView>(R.id.bw)?.text = rewardTask.earnedBeans.toString()
            // A next reward of 0 or less hides Ri and the O8 group instead of showing a zero
            // count, e.g. nextEarnedBeans = 0 hides both, while 5 writes "5" into Qw.
            if(rewardTask.nextEarnedBeans > 0){
                view.findViewById<TextView>(R.id.Qw)?.text = rewardTask.nextEarnedBeans.toString()
            } else {
                view.findViewById<View>(R.id.Ri)?.visibility = View.GONE
                view.findViewById<View>(R.id.O8)?.visibility = View.GONE
            }
        }
        if(arguments != null){
            // A missing flag counts as false, so Nu is hidden by default when arguments exist;
            // with no arguments at all, Nu keeps its layout visibility.
            val showOne = arguments?.getBoolean("KEY_YI_CENTER") ?: false
            view.findViewById<View>(R.id.Nu)?.visibility = if(showOne) View.VISIBLE else View.GONE
            if(!showOne){
                //隐藏居中one按钮后将bt三按钮居中
                val btnGroup = view.findViewById<View>(R.id.O8)
                // The cast accepts null, so a missing O8 turns every following step into a no-op.
                val btnParams = btnGroup?.layoutParams as ConstraintLayout.LayoutParams?
                btnParams?.bottomToBottom = ConstraintSet.PARENT_ID
                btnParams?.bottomMargin = DensityUtil.dip2px(20f, requireContext())
                // Reassigning the params and requesting layout makes the new bottom constraint and
                // 20dp margin take effect.
                view.findViewById<View>(R.id.O8)?.layoutParams = btnParams
                view.findViewById<View>(R.id.O8)?.requestLayout()
            }
        }
        view.findViewById<View>(R.id.O8)?.setOnClickListener(RewardVideoTertiaryClickListener(this, view))
        view.findViewById<View>(R.id.Nu)?.setOnClickListener(RewardVideoPrimaryClickListener(this))
        view.findViewById<View>(R.id.Ug)?.setOnClickListener(RewardVideoSecondaryClickListener(this))
    }

    companion object {
        @JvmStatic
        fun onContinueClick(fragment: RewardVideoFragment, view: View, clickedView: View?) {
            try {
                fragment.dismissAllowingStateLoss()
                // The dialog is dismissed before the video starts; the uid comes from arguments
                // and may be null, and the activity must be a BaseActivity or the cast throws,
                // which the catch prints.
                BannerManager.getInstance().watchRewardVideo(fragment.requireActivity() as BaseActivity, fragment.arguments?.getString("uid"), null)
                val one = view.findViewById<View>(R.id.Nu)
                // A visible Nu sends app_bean_look_continue_2, otherwise app_bean_look_continue is
                // sent, so the two dialog variants are counted apart.
                fragment.yiStatistic.create(fragment.context).event(if(one != null && one.visibility == View.VISIBLE) "app_bean_look_continue_2" else "app_bean_look_continue").setRealtime(true).send()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun onCloudLinkClick(fragment: RewardVideoFragment, view: View?) {
            try {
                fragment.dismissAllowingStateLoss()
                CloudManager.getInstance().openCloudPurchase("?source=5")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun onDismissClick(fragment: RewardVideoFragment, view: View?) {
            try {
                fragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
