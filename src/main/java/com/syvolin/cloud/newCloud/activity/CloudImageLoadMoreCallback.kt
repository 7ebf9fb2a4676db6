/*
 * Appends a loaded page of cloud images to the end of the activity's list.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.util.CloudImageCallback

class CloudImageLoadMoreCallback(private val activity: CloudImageIndexActivity) : CloudImageCallback<List<CloudImageInfo>> {

    override fun onSuccess(infoList: List<CloudImageInfo>?) {
        // Footer refresh ends on every outcome, onFailure included; a null or empty page leaves
        // the list and adapter untouched.
        activity.cloudImagePullToRefresh!!.onFooterRefreshComplete()
        if (infoList?.isNotEmpty() == true) {
            activity.cloudImageInfoList.addAll(infoList)
            activity.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onFailure() {
        activity.cloudImagePullToRefresh!!.onFooterRefreshComplete()
    }
}
