/*
 * Shows a popup list built from the shared H5PopupMenu.popupMenuList. The constructor inflates the
 * layout, sizes the window to one row height per list entry and attaches an adapter that reads the
 * same list for names and icons. A row tap looks up that entry by position, passes its url to the
 * listener set through setOnCloudMenuListener, and dismisses the popup. showAt places the window
 * against the screen's right edge, below the anchor. The height is fixed at construction, so later
 * changes to the list do not resize the window.
 */
package com.syvolin.base.view

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ants360.yicamera.bean.H5PopupMenu
import com.syvolin.base.R
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.glide.GlideImageLoader
import com.syvolin.base.util.DensityUtil

open class CloudMenuPopupWindow(context: Activity) :
    AntsPopupWindow(context) {
    var context: Activity
    private var onCloudMenuListener: OnCloudMenuListener? = null

    init {
        this.context = context
        val customView =
            LayoutInflater.from(this.context).inflate(R.layout.G0, null)
        contentView = customView
        width = context.resources.getDimensionPixelSize(R.dimen.w2)
        // With three entries the height is three times the G2 dimension; an empty list gives a
        // height of 0.
        height =
            context.resources.getDimensionPixelSize(R.dimen.G2) * H5PopupMenu.popupMenuList.size
        val padding: Int = context.resources.getDimensionPixelSize(R.dimen.I3)
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        val recyclerView: RecyclerView? =
            customView.findViewById<RecyclerView>(R.id.V8)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(LinearLayoutManager(this.context))
        }
        if (recyclerView != null) {
            val speedAdapter = SpeedAdapter()
            // The click hands over the row position, which onItemClick uses to index the same
            // shared list.
            speedAdapter.setItemClickListener { _, position -> onItemClick(position) }
            recyclerView.setAdapter(speedAdapter)
        }
    }


    /**
     * The position must be a valid index into popupMenuList. The popup is dismissed whether or not
     * a listener is set.
     */
    private fun onItemClick(position: Int) {
        val menu: H5PopupMenu = H5PopupMenu.popupMenuList[position]
        if (onCloudMenuListener != null) {
            (onCloudMenuListener as OnCloudMenuListener)!!.onPathSelected(
                menu.url
            )
        }
        dismiss()
    }

    fun setOnCloudMenuListener(onCloudMenuListener: OnCloudMenuListener) {
        this.onCloudMenuListener = onCloudMenuListener
    }

    fun showAt(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // x is the screen width minus the popup width, which right-aligns it. y is the anchor's
        // top in window coordinates plus one and a half anchor heights: a top of 200 and a height
        // of 40 give 260.
        showAtLocation(
            anchor, Gravity.NO_GRAVITY, DensityUtil.getScreenWidth(context) - this.width,
            location[1] + anchor.height + anchor.height / 2
        )
    }

    interface OnCloudMenuListener {
        fun onPathSelected(path: String?)
    }

    /**
     * 无需传context参数,直接调用
     */
    inner class SpeedAdapter : BaseRecyclerAdapter(R.layout.H0) {
        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val menu: H5PopupMenu = H5PopupMenu.popupMenuList[position]
            holder.getTextView(R.id.ic).setText(menu.getName())
            val imageView: ImageView =
                holder.getImageView(R.id.E5)
            // An empty or null icon url hides the image with GONE so the text takes its space.
            // Because rows are reused, visibility is set in both branches.
            if (!TextUtils.isEmpty(menu.getIconUrl())) {
                imageView.visibility = View.VISIBLE
                GlideImageLoader.loadImage(this@CloudMenuPopupWindow.context, menu.getIconUrl(), imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }

        /**
         * The count is read live from the shared list on each call, unlike the window height.
         */
        override fun getItemCount(): Int {
            return H5PopupMenu.popupMenuList.size
        }
    }
}
