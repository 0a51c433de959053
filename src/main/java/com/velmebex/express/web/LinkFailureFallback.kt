package com.velmebex.express.web

import android.net.Uri
import android.webkit.WebView
import com.velmebex.language.LocaleHelper
import com.velmebex.core.util.header.HeaderUtil
import com.google.android.gms.tasks.OnFailureListener

/**
 * Loads the original [uri] when resolving a dynamic link fails; used by the web view client of [WebViewFragment].
 */
internal class LinkFailureFallback(private val view: WebView, private val uri: Uri) : OnFailureListener {

    override fun onFailure(error: Exception) {
        // Falls back to the unresolved URI so a page still loads, with the same Accept-Language
        // header as a resolved link.
        view.loadUrl(uri.toString(), mapOf("Accept-Language" to HeaderUtil.localeToBcp47Language(LocaleHelper.getLocal())))
        error.printStackTrace()
    }
}
