/*
 * Supplies the web layer's WebConfig with the shared SchemeUrlInterceptor and WebCookieInjector
 * objects, returning the same instances on every call.
 */
package com.velmebex.backyard.web

import com.velmebex.backyard.scheme.SchemeUrlInterceptor
import com.velmebex.express.web.config.WebConfig

class WebConfigImp : WebConfig {
    override fun schemaIntercepter(): SchemeUrlInterceptor {
        return SchemeUrlInterceptor
    }

    override fun cookieInjector(): WebCookieInjector {
        return WebCookieInjector
    }

}
