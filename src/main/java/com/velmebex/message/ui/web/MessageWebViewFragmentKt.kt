/*
 * Creates a MessageWebViewFragment and applies the optional configure block to it before returning
 * it.
 */
package com.velmebex.message.ui.web

fun flashMessageWebFragment(configure: (MessageWebViewFragment.() -> Unit)? = null) = MessageWebViewFragment().apply {
    configure?.invoke(this)
}
