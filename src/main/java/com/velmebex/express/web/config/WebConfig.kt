package com.velmebex.express.web.config

import cookie.CookieInjector
import interceptor.WebUrlInterceptor

/** What the app hands its web pages: the link interceptor and the cookie injector. */
interface WebConfig {
    fun schemaIntercepter(): WebUrlInterceptor

    fun cookieInjector(): CookieInjector
}
