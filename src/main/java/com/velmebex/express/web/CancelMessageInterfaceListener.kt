package com.velmebex.express.web

import android.view.View
import android.widget.TextView

/**
 * Clicks the back button of a [WebViewFragment]; used for its cancel-message interface.
 */
internal class CancelMessageInterfaceListener(private val fragment: WebViewFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Needs the fragment's view, or this throws; it reuses the back button's click handling.
        fragment.view!!.findViewById<TextView>(R.id.iv_back).performClick()
    }
}
