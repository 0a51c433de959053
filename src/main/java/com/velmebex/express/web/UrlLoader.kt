package com.velmebex.express.web

/**
 * Loads URLs or runs JS commands.
 */
interface UrlLoader {

    /**
     * Loads [url], or runs the JS command it may represent.
     */
    fun loadUrlOrRunJs(url: String)

}
