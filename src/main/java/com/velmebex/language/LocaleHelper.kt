/*
 * Chooses and applies the app locale. getLocal reads a stored "language_country" string when
 * app-level locale is enabled and falls back to the system default. setLocal stores the locale and
 * returns a Context whose resources use it. When localByApp is false, both leave the stored value
 * alone.
 */
package com.velmebex.language

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.velmebex.core.app.AppHolder
import com.velmebex.core.util.storage.PreferenceStorage
import java.util.Locale

object LocaleHelper {
    fun getLocal(localByApp: Boolean = AppHolder.appConfig().getLocaleByApp()): Locale {

        if (!localByApp) {
            // Returned unfiltered, so the supported-language check below does not apply here.
            return Locale.getDefault()
        }

        val appLocale = PreferenceStorage.getCustomAppProfile("app_locale_s")
        val locale: Locale = if (TextUtils.isEmpty(appLocale)) {
            Locale.getDefault()
        } else {
            // For example, "zh_CN" gives Locale("zh", "CN"), and "en" gives Locale("en", "").
            val language = appLocale!!.split("_")[0]
            val country = appLocale.split("_").takeIf { it.size > 1 }?.get(1) ?: ""
            Locale(language, country)
        }

        // Only th, zh, en and my pass, so a default such as fr becomes th_TH.
        return locale.takeIf {
            it.language == "th" || it.language == "zh" || it.language == "en" || it.language == "my"
        } ?: Locale("th", "TH")
    }

    fun setLocal(context: Context?, locale: Locale, localByApp: Boolean = AppHolder.appConfig().getLocaleByApp()): Context? {
        context?.let {

            if (!localByApp) {
                return context
            }

            // Changes the process-wide default that getLocal falls back to.
            Locale.setDefault(locale)
            if (localByApp) {
                // Stored as Locale.toString(), for example "zh_CN", which getLocal splits on "_".
                PreferenceStorage.addCustomAppProfile("app_locale_s", locale.toString())
            }
            val resources = it.resources
            val configuration = resources.configuration
            val newConfiguration = Configuration(configuration)
            // On API 24+ callers must use the returned new Context, while older versions update
            // the shared Resources in place.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfiguration.setLocales(LocaleList(locale))
                it.createConfigurationContext(newConfiguration)
            } else {
                newConfiguration.setLocale(locale)
                val displayMetrics = it.resources.displayMetrics
                resources.updateConfiguration(newConfiguration, displayMetrics)
                context
            }


        }
        // A null context comes back as null.
        return context
    }
}
