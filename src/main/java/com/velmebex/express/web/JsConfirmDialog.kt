package com.velmebex.express.web

import android.content.DialogInterface
import android.webkit.JsResult
import org.jetbrains.anko.AlertBuilder

/**
 * Adds the button of the dialog shown for a JavaScript confirm from the web chrome client's onJsConfirm.
 */
internal class JsConfirmDialog(private val result: JsResult?) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        with(dialog) {
            // Only confirm is offered, so the page's confirm resolves true once the button is
            // clicked.
            positiveButton(R.string.web_ssl_confirm) { result?.confirm() }
        }
    }
}
