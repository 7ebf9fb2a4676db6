/*
 * After a pull-down refresh, inserts newly fetched cloud images at the head of the activity's list
 * and redraws the adapter.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.util.CloudImageCallback
import java.util.Collections

class CloudImageRefreshCallback(private val activity: CloudImageIndexActivity) : CloudImageCallback<List<CloudImageInfo>> {

    override fun onSuccess(infoList: List<CloudImageInfo>?) {
        activity.cloudImagePullToRefresh!!.onHeaderRefreshComplete()
        if (infoList?.isNotEmpty() == true) {
            // newest entries are prepended, so sort them first
            Collections.sort(infoList)
            // Inserting at index 0 keeps the sorted batch in order at the top: with a list of [c,
            // d] and sorted new items [a, b], the result is [a, b, c, d].
            activity.cloudImageInfoList.addAll(0, infoList)
            activity.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onFailure() {
        activity.cloudImagePullToRefresh!!.onHeaderRefreshComplete()
    }
}
