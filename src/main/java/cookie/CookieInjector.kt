package cookie

import android.webkit.WebView

/** Sets the cookies a web page needs before it loads. */
interface CookieInjector {
    fun injectCookies(webView: WebView)
}
