package com.velmebex.core.app

import android.app.Activity
import android.app.Application
import com.velmebex.core.net.SpecifiedNetHandler

/** The app's configuration, named by the manifest meta-data that ExpressApplication reads. */
interface AppConfig {
    val envType: BuildEnvType
    fun config(app: Application)
    fun unConfig(app: Application)
    fun getAppHostUrl(nativeServer: Boolean = true, urlType: String = CallUrlProvider.URL_TYPE_COMMON): String
    fun specifiedCodeHandlers(): List<SpecifiedNetHandler>

    /** Whether the app's own language setting, not the system's, picks the locale. */
    fun getLocaleByApp(): Boolean = true
    fun onAppToFront(activity: Activity?)
    fun onAppToBackend(activity: Activity?) {}
}

/** What the application hands out: its configuration and the activity on top. */
interface ExpressAppEnvironment {
    val appConfig: AppConfig
    fun getTopActivity(): Activity?
}

enum class BuildEnvType { Develop, Training, Online }

enum class ServerMode { ONLINE, DEVELOP, TRAINING }
