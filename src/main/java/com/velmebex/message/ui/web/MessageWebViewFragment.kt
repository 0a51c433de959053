/*
 * Shows a queue of must-read messages one page at a time. initViews takes the first item's URL and
 * texts from msgListData and wires the foot button. The button either pops this page or replaces
 * it with a new fragment that holds the rest of the list, so each page shows one message.
 * setNextButtonEnabled turns the button on and labels it "next" or "close" from the list size.
 * While a list is set, the back key does nothing, so the reader can only leave through the foot
 * button.
 */
package com.velmebex.message.ui.web

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.velmebex.R
import com.velmebex.express.web.ScrollWebView
import com.velmebex.message.data.MessageDao
import com.velmebex.message.service.HrMessageMustReadItem
import com.velmebex.message.service.MessageBiz

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MessageWebViewFragment : MessageWebViewFragmentBase() {

    @Inject
    lateinit var mMessageDao: MessageDao

    @Inject
    lateinit var mMessageBiz: MessageBiz
    override fun getLayoutRes(): Int {
        return R.layout.fragment_velmebex_message_web_layout
    }

    /**
     * Applied to the title bar in initViews, so it must be set before the view is built, for
     * example inside the flashMessageWebFragment block.
     */
    var titleVisibility: Int = View.VISIBLE
    /**
     * When non-null, this page shows the first item and hands the rest to the next page; null
     * means a plain page with no foot button and a working back key.
     */
    var msgListData: List<HrMessageMustReadItem>? = null

    override fun initViews(webView: ScrollWebView) {
        super.initViews(webView)
        requireView().findViewById<View>(R.id.webTitleBar).visibility = titleVisibility
        msgListData?.apply {
            if (isNotEmpty()) {

                val msg = first()
                url = msg.url
                val tv = requireView().findViewById<TextView>(R.id.tv_top_text)
                tv.visibility = if (msg.top_text.isNullOrEmpty()) View.GONE else View.VISIBLE
                val btnFoot = requireView().findViewById<Button>(R.id.btn_foot)
                btnFoot.visibility = View.VISIBLE
                tv.text = msg.top_text ?: ""
                btnFoot.text = msg.foot_text ?: ""
                btnFoot.setOnClickListener {
                    // Only the last message closes the page: a list of 3 passes 2 items on, then
                    // 1, and on that page the button pops.
                    if (this.size <= 1) {
                        pop()
                        return@setOnClickListener
                    }
                    // Show the remaining messages in a new page that replaces this one
                    val fg = flashMessageWebFragment {
                        titleVisibility = View.GONE
                        isZoomable = true
                        isWithTitleBack = true
                        msgListData = this@apply.drop(1)
                    }
                    startWithPop(fg)
                }
            }
        }
    }

    override fun loadWebContent() {
        super.loadWebContent()
        val pb = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        pb.visibility = View.VISIBLE
    }

    override fun setNextButtonEnabled() {
        view?.let {
            val btnFoot = requireView().findViewById<Button>(R.id.btn_foot)
            btnFoot.isEnabled = true
            val foot = requireView().findViewById<Button>(R.id.btn_foot)

            // A null list counts as size 0, so it gets the close label, as does a single item;
            // only two or more items show the next label.
            foot.text = if ((msgListData?.size ?: 0) > 1) {
                getString(R.string.next_tips)
            } else {
                getString(R.string.closeText)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press, so pages in a message queue never set a result
        // here; only pages without a list report RESULT_OK.
        if (msgListData != null) return true
        setFragmentResult(Activity.RESULT_OK, null)
        return super.onBackPressedSupport()
    }

    override fun resetWebViewHeight() {
        val wv = requireView().findViewById<ScrollWebView>(R.id.webView)
        wv.post {
            // The range 0..10 allows at most 11 zoomOut steps and stops early once the WebView
            // can't zoom out further; the loop runs from the WebView's message queue after this
            // call returns.
            for (i in 0..10) {
                if (view?.findViewById<WebView>(R.id.webView)?.canZoomOut() == true) {
                    view?.findViewById<WebView>(R.id.webView)?.zoomOut()
                } else {
                    break
                }
            }
        }
        // An empty or null finishedReadingMessage ends the method here.
        if (TextUtils.isEmpty(finishedReadingMessage)) {
            return
        }
        requireView().findViewById<WebView>(R.id.webView)?.postDelayed({
            if (isDetached || _mActivity == null || _mActivity.isFinishing) {
                return@postDelayed
            }
        }, 50)
        return
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
