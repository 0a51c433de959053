/*
 * Opens one message in a zoomable MessageWebViewFragment. The message id comes from an intent
 * extra or from a push payload's nested bundle. Both the id and the push flag are set before
 * super.onCreate, and setRootFragment reads them to choose between a back-titled page and a custom
 * window title with reading tips.
 */
package com.velmebex.message.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import com.velmebex.core.activity.ProxyActivity
import com.velmebex.core.fragment.BaseFragment2
import com.velmebex.message.R
import com.velmebex.message.ui.web.MessageWebViewFragment

class DialogMessageActivity: ProxyActivity() {
    companion object {
        const val messageIdKey = "message_id_key"
        const val messageLastExist = "message_last_exist"
    }
    private lateinit var messageId: String
    private var messageFromPush: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // An absent extra yields an empty id so the lateinit field is always set before use.
        messageId = intent.getStringExtra(messageIdKey)?:""
        // 系统推送
        intent.extras?.getBundle("bizparam")?.getString("message_id")?.let {
            messageFromPush = true
            messageId = it
        }
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning, not OR-ing, replaces any other visibility flags; the light status bar
            // flag needs API 23.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun setRootFragment(): BaseFragment2? {
        return MessageWebViewFragment().apply {
            setWithTitleBack(messageFromPush)
            setZoomable(true)
            messageId = this@DialogMessageActivity.messageId
            setCustomWindowTitle(!messageFromPush)
            setTitleText(if(messageFromPush) this@DialogMessageActivity.getString(R.string.messageTitle) else "")
            if (!messageFromPush) {
                val allTips = this@DialogMessageActivity.getString(R.string.all_read_tips)
                val readTips1 = this@DialogMessageActivity.getString(R.string.next_tips)
                finishReadingInterface(allTips, readTips1)
            }
        }
    }
}
