/*
 * Decides how a WebView navigation is handled. shouldInterceptUrl claims app-scheme and http(s)
 * URIs, and interceptUrl then acts on them. App-scheme links go through a fresh SchemeServiceImpl.
 * Web links either open a new FlashWebActivity or load in the same WebView, depending on the page
 * settings and the URL's file extension.
 */
package com.velmebex.backyard.scheme

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import com.velmebex.language.LocaleHelper
import com.velmebex.core.util.header.HeaderUtil
import com.velmebex.express.web.FlashWebActivity
import interceptor.WebSettingsHost
import interceptor.WebUrlInterceptor
import org.jetbrains.anko.startActivity

object SchemeUrlInterceptor : WebUrlInterceptor {

    override fun interceptUrl(
        context: Context,
        uri: Uri,
        webView: WebView,
        webMetaData: WebSettingsHost
    ) {
        // Routing errors are caught and printed, so a bad scheme link cannot throw out of the
        // WebView callback.
        if (SchemeService.SCHEME.equals(uri.scheme, true)) {
            try {
                SchemeServiceImpl(context).process(uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (uri.scheme?.startsWith("http") == true) {
            // When overrideInNewPage is set, every web link opens a new FlashWebActivity that is
            // given only the URL.
            if (webMetaData.overrideInNewPage) {
                context.startActivity<FlashWebActivity>(
                    FlashWebActivity.WEB_PARAM_URL to uri.toString()
                )
            } else {
                val u = uri.toString()
                // The check runs on the full URL string and is case-sensitive. "a.pdf?x=1" and
                // "A.PDF" therefore do not match and load in place.
                val ends = listOf(
                    ".pdf",
                    ".png",
                    ".jpg",
                    ".xls",
                    ".xlsx",
                    ".doc",
                    ".docx",
                    ".ppt",
                    ".pptx",
                    ".pages",
                ).any { u.endsWith(it) }
                // open a new web page
                if (ends) {
                    // A document or image link opens in a new page that copies the current page's
                    // title, back, zoom and override settings.
                    context.startActivity<FlashWebActivity>(
                        FlashWebActivity.WEB_PARAM_URL to uri.toString(),
                        FlashWebActivity.WEB_PARAM_OVERRIDEINNEWPAGE to webMetaData.overrideInNewPage,
                        FlashWebActivity.WEB_PARAM_WITHTITLEBACK to webMetaData.withTitleBack,
                        FlashWebActivity.WEB_PARAM_TITLETEXT to webMetaData.titleText,
                        FlashWebActivity.WEB_PARAM_TITLEVISIBLE to webMetaData.titleVisible,
                        FlashWebActivity.WEB_PARAM_ZOOMABLE to webMetaData.zoomable
                    )
                } else {
                    // Other links load in the current WebView with an Accept-Language header built
                    // from the app's current locale.
                    webView.loadUrl(
                        uri.toString(),
                        mapOf("Accept-Language" to HeaderUtil.localeToBcp47Language(LocaleHelper.getLocal()))
                    )
                }
            }
        }
    }

    /**
     * The scheme comparison here is case-sensitive, unlike the case-insensitive check in
     * interceptUrl.
     */
    override fun shouldInterceptUrl(uri: Uri)
      = TextUtils.equals(uri.scheme, SchemeService.SCHEME) ||  uri.scheme?.startsWith("http") == true

}
