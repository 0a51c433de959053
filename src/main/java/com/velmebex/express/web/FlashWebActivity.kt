package com.velmebex.express.web

import com.velmebex.core.activity.ProxyActivity
import com.velmebex.core.fragment.BaseFragment2

/** Shows one web page, given by the WEB_PARAM_* extras, in a WebViewFragment. */
class FlashWebActivity : ProxyActivity() {

    companion object {
        const val WEB_PARAM_URL = "web_param_url"
        const val WEB_PARAM_OVERRIDEINNEWPAGE = "web_param_override_in_new_page"
        const val WEB_PARAM_WITHTITLEBACK = "web_param_with_title_back"
        const val WEB_PARAM_TITLETEXT = "web_param_title_text"
        const val WEB_PARAM_TITLEVISIBLE = "web_param_title_visible"
        const val WEB_PARAM_ZOOMABLE = "web_param_zoomable"
    }

    /** With no title text given, the title bar shows the page's own title. */
    override fun setRootFragment(): BaseFragment2 = flashWebFragment {
        url = intent.getStringExtra(WEB_PARAM_URL)
        setOverrideInNewPage(intent.getBooleanExtra(WEB_PARAM_OVERRIDEINNEWPAGE, false))
        isWithTitleBack = intent.getBooleanExtra(WEB_PARAM_WITHTITLEBACK, true)
        setTitleText(intent.getStringExtra(WEB_PARAM_TITLETEXT))
        setCustomWindowTitle(titleText == null)
        setTitleVisible(intent.getBooleanExtra(WEB_PARAM_TITLEVISIBLE, true))
        isZoomable = intent.getBooleanExtra(WEB_PARAM_ZOOMABLE, false)
    }
}
