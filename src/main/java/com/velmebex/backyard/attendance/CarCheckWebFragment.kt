/*
 * Shows a vehicle check web page and exposes a FLEJSBridge object to its scripts; when the page
 * calls fle_finishVehicleCheck, the fragment reports RESULT_OK to its caller and pops itself.
 */
package com.velmebex.backyard.attendance

import android.app.Activity
import android.webkit.JavascriptInterface
import com.velmebex.express.web.ScrollWebView
import com.velmebex.express.web.WebViewFragment

class CarCheckWebFragment : WebViewFragment() {
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initJavaScriptInterface(webView: ScrollWebView) {
        super.initJavaScriptInterface(webView)

        webView.addJavascriptInterface(object {
            // Without this annotation the method is not callable from JavaScript on API 17 and
            // above.
            @JavascriptInterface
            fun fle_finishVehicleCheck() {
                setFragmentResult(Activity.RESULT_OK, null)
                pop()
            }
        }, "FLEJSBridge")
    }
}
