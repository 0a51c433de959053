package com.velmebex.core.app

import android.app.Application
import android.content.Context

/** Holds the application, set in ExpressApplication.onCreate. */
class AppHolder {
    companion object {
        private lateinit var app: Application

        fun init(app: Application) {
            this.app = app
        }

        fun appConfig(): AppConfig = (app as ExpressAppEnvironment).appConfig

        fun applicationContext(): Context = app.applicationContext
    }
}

/** The API base URL of the current server mode. */
object CallUrlProvider {
    const val URL_TYPE_COMMON = "By-Biz-common"

    fun fetchCallUrl(nativeServer: Boolean = true, urlType: String = URL_TYPE_COMMON): String =
        AppHolder.appConfig().getAppHostUrl(nativeServer, urlType)
}

fun fetchCallUrl(): String = CallUrlProvider.fetchCallUrl()
