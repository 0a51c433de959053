package com.velmebex.express.web

import android.content.DialogInterface
import android.webkit.JsResult
import org.jetbrains.anko.AlertBuilder

/**
 * Adds the buttons of the dialog shown for a JavaScript alert from the web chrome client's onJsAlert.
 */
internal class JsAlertDialog(private val result: JsResult?) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        with(dialog) {
            // The page's JavaScript waits until the result is cancelled or confirmed, so every
            // button settles it.
            negativeButton(R.string.web_ssl_cancel) { result?.cancel() }
            positiveButton(R.string.web_ssl_confirm) { result?.confirm() }
        }
    }
}
