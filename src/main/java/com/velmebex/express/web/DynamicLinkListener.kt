/*
 * Loads the link from a completed Firebase dynamic-link task into the given web view, with the app
 * locale as its language header.
 */
package com.velmebex.express.web

import android.net.Uri
import android.webkit.WebView
import com.velmebex.language.LocaleHelper
import com.velmebex.core.util.header.HeaderUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * Loads the resolved dynamic link in [view]; used by the web view client of [WebViewFragment].
 */
internal class DynamicLinkListener<TResult>(private val view: WebView) : OnCompleteListener<PendingDynamicLinkData> {

    override fun onComplete(task: Task<PendingDynamicLinkData>) {
        // A failed task, a null result or a null link all give null, so nothing loads.
        val deepLink: Uri? = if (task.isSuccessful) task.result?.link else null
        deepLink?.let {
            view.loadUrl(it.toString(), mapOf("Accept-Language" to HeaderUtil.localeToBcp47Language(LocaleHelper.getLocal())))
        }
    }
}
