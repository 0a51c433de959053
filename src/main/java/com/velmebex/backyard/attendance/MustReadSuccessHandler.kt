/*
 * Decides what follows a successful must-read query: with no messages the fragment continues
 * through readMessageAfter, otherwise a configured message web view is started.
 */
package com.velmebex.backyard.attendance

import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.message.service.HrMsgMustReadData
import com.velmebex.message.ui.web.MessageWebViewFragment
import me.yokeyword.fragmentation.SupportFragment

internal class MustReadSuccessHandler(
    private val observer: MustReadObserver
) : (Int, String, HrMsgMustReadData?) -> Unit {
    override fun invoke(code: Int, message: String, data: HrMsgMustReadData?) {
        val list = data?.data
        // A null payload, a null list and an empty list all take this path, so the flow continues
        // without showing any message.
        if (list.isNullOrEmpty()) {
            observer.fragment.readMessageAfter()
        } else {
            // Open the must-read messages from the parent fragment when there is one
            val starter: SupportFragment = observer.fragment.parentFragment as? BaseFragment2 ?: observer.fragment
            val configure = MustReadWebViewConfigurer(data)
            val fragment = MessageWebViewFragment().also(configure)
            starter.start(fragment)
        }
    }
}
