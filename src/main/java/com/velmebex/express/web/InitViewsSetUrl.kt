package com.velmebex.express.web

/**
 * Sets [zurl] as the URL of a [WebViewFragment]; created in [WebViewFragment.initViews].
 */
internal class InitViewsSetUrl(private val zurl: String?) : (WebViewFragment) -> Unit {

    override fun invoke(fragment: WebViewFragment) {
        // Throws if zurl is null, so callers must supply a URL.
        fragment.setUrl(zurl!!)
    }
}
