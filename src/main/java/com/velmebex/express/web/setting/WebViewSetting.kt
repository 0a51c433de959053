/*
 * Contract for applying settings to a WebView through a WebSettingsHost.
 */
package com.velmebex.express.web.setting

import android.content.Context
import android.webkit.WebView
import com.velmebex.express.web.WebViewFragment
import interceptor.WebSettingsHost

interface WebViewSetting {

    fun injectSetting(webView: WebView, setting: WebSettingsHost)

    /**
     * Empty by default, so implementations override it only when they need it.
     */
    fun startCameraScan(webViewFragment: WebViewFragment, context: Context) {}
}
