package com.velmebex.core.app

import android.app.Application
import okhttp3.Interceptor

enum class ConfigType { APPLICATION, API_HOST, LOADER_DELAYED, INTERCEPTOR, NETWORKINTERCEPTOR }

/** The app-wide settings the legacy network stack (OKHttpWrapper) reads. */
object Configurator {
    private val configs = HashMap<ConfigType, Any>()
    private val interceptors = ArrayList<Interceptor>()

    fun init(app: Application?): Configurator {
        app?.let { configs[ConfigType.APPLICATION] = it }
        return this
    }

    fun withApiHost(host: String): Configurator {
        configs[ConfigType.API_HOST] = host
        return this
    }

    fun withLoaderDelayed(delayed: Int): Configurator {
        configs[ConfigType.LOADER_DELAYED] = delayed
        return this
    }

    fun withInterceptor(interceptor: Interceptor): Configurator {
        interceptors.add(interceptor)
        configs[ConfigType.INTERCEPTOR] = interceptors
        return this
    }

    fun config() {}

    @JvmStatic
    fun getConfiguration(type: ConfigType): Any? = configs[type]
}
