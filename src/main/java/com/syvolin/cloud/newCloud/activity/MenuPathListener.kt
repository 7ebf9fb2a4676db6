/*
 * Menu listener that passes each selected path, even null, straight to handleMenuPath on the
 * CloudManager singleton.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.base.view.CloudMenuPopupWindow
import com.syvolin.cloud.newCloud.manager.CloudManager

class MenuPathListener : CloudMenuPopupWindow.OnCloudMenuListener {
    override fun onPathSelected(path: String?) {
        CloudManager.getInstance().handleMenuPath(path)
    }
}
