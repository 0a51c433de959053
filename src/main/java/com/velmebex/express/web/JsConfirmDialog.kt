package com.velmebex.express.web

import android.content.DialogInterface
import android.webkit.JsResult
import org.jetbrains.anko.AlertBuilder

/**
 * Adds the buttons of the dialog shown for a JavaScript confirm from the web chrome client's onJsConfirm.
 */
internal class JsConfirmDialog(private val result: JsResult?) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        with(dialog) {
            // The page's confirm resolves true on confirm and false on cancel.
            negativeButton(R.string.web_ssl_cancel) { result?.cancel() }
            positiveButton(R.string.web_ssl_confirm) { result?.confirm() }
        }
    }
}
