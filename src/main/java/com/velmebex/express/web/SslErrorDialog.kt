package com.velmebex.express.web

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import org.jetbrains.anko.AlertBuilder

/**
 * Adds the buttons of the SSL error dialog shown from the web view client's onReceivedSslError.
 */
internal class SslErrorDialog(private val handler: SslErrorHandler?) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(dialog: AlertBuilder<DialogInterface>) {
        with(dialog) {
            // Proceed continues loading despite the SSL error and cancel stops it; with a null
            // handler neither button does anything.
            positiveButton(R.string.web_ssl_confirm) { handler?.proceed() }
            negativeButton(R.string.web_ssl_cancel) { handler?.cancel() }
        }
    }
}
