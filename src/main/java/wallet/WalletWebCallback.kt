/*
 * Receives WebView events from a fragment: the page URL with its HTML, a network error code with
 * its description, and an image index.
 */
package wallet

import android.webkit.WebView
import androidx.fragment.app.Fragment

interface WalletWebCallback {
    fun walletBiopsy(fragment: Fragment, url: String, html: String, webView: WebView)

    fun walletNetError(fragment: Fragment, errorCode: Int, description: String, webView: WebView)

    fun walletImg(fragment: Fragment, index: Int)
}
