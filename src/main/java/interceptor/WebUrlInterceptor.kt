package interceptor

import android.content.Context
import android.net.Uri
import android.webkit.WebView

/** Takes over the links a web page opens: the app's own scheme, new pages, files. */
interface WebUrlInterceptor {
    fun interceptUrl(context: Context, uri: Uri, webView: WebView, webMetaData: WebSettingsHost)

    fun shouldInterceptUrl(uri: Uri): Boolean
}
