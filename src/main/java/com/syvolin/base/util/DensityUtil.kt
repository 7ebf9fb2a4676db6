/*
 * Converts dp to pixels by multiplying by the display density and pixels to dp by dividing by it,
 * and rounds both by adding 0.5 and truncating. The screen size comes from the window manager's
 * default display, or from the resources' metrics when that service is missing.
 */
package com.syvolin.base.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/** Converts between dp and pixels and reads the screen size. */
class DensityUtil {
    companion object {

        @JvmStatic
        fun dip2px(dp: Float, context: Context): Int {
            // Example: at density 2.75, 10 dp gives 27.5 + 0.5, which truncates to 28 px. A
            // negative value rounds toward zero: -10 dp at density 2 gives -19.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun dp2px(dp: Float, context: Context): Int = dip2px(dp, context)

        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Int = dip2px(dp, context)

        @JvmStatic
        fun px2dip(px: Int, context: Context): Int {
            // Example: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10 dp.
            return (px / context.resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int = realMetrics(context).widthPixels

        @JvmStatic
        fun getScreenHeight(context: Context): Int = realMetrics(context).heightPixels

        /** Whether the system lets content draw below a translucent status bar (Android 4.4 and up). */
        @JvmStatic
        fun isImmersiveStatusBar(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

        private fun realMetrics(context: Context): DisplayMetrics {
            // The cast is nullable because getSystemService can return null; the fallback below
            // then covers it.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val metrics = DisplayMetrics()
            if (windowManager != null) {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(metrics)
                return metrics
            }
            return context.resources.displayMetrics
        }
    }
}
