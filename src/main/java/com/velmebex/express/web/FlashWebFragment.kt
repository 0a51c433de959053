package com.velmebex.express.web

/**
 * Creates a [WebViewFragment] and applies [config] to it, if given.
 */
fun flashWebFragment(config: (WebViewFragment.() -> Unit)? = null): WebViewFragment {
    val out = WebViewFragment()
    // With no config, the fragment is returned as it was constructed.
    config?.invoke(out)
    return out
}
