/*
 * Prepares a MessageWebViewFragment for must-read display by hiding its title, enabling zoom and
 * title-back navigation, and giving it the payload's message list.
 */
package com.velmebex.backyard.attendance

import android.view.View
import com.velmebex.message.service.HrMsgMustReadData
import com.velmebex.message.ui.web.MessageWebViewFragment

internal class MustReadWebViewConfigurer(
    private val result: HrMsgMustReadData?
) : (MessageWebViewFragment) -> Unit {
    override fun invoke(webFragment: MessageWebViewFragment) {
        webFragment.titleVisibility = View.GONE
        webFragment.setZoomable(true)
        webFragment.setWithTitleBack(true)
        // A null payload leaves the list null.
        webFragment.msgListData = result?.data
    }
}
