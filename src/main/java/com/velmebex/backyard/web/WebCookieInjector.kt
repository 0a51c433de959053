package com.velmebex.backyard.web

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import cookie.CookieInjector
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.login.data.UserData
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.util.DeviceIdProvider
import com.velmebex.language.LocaleHelper
import com.velmebex.location.helper.LocationCache
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object WebCookieInjector : CookieInjector {
    /**
     * Joins token type and access token with one space, as in "<type> <token>"; with no stored
     * user the Authorization cookie is still written, with an empty value.
     */
    private fun buildAuthorization(userData: UserData?) =
        if (userData == null) "" else "${userData.token_type} ${userData.access_token}"

    // Formats the default time zone's current offset as "+HH:MM" / "-HH:MM"
    private val timeZone = {
        val zone = TimeZone.getDefault()
        val n = zone.getOffset(System.currentTimeMillis())
        val p = if (n >= 0) "+" else "-"
        val h1 = "%1$02d".format(Locale.ENGLISH, abs(n) / 1000 / 3600)
        val h2 = "%1$02d".format(Locale.ENGLISH, abs(n) % (1000 * 3600) / (60 * 1000))
        "$p$h1:$h2"
    }

    override fun injectCookies(webView: WebView) {
        val webLanguage = LocaleHelper.getLocal().language
        val userData = UserDataServiceFileImpl.instance.getUserData()
        val location =
            LocationCache.instance(ExpressApplication.instance()).getLatestLocation()
        // If no CookieManager is available, no cookies are set and the sync below is skipped too.
        CookieManager.getInstance()?.also {
            it.setCookie(
                "portal.example",
                "Authorization=${buildAuthorization(userData)}; domain=portal.example"
            )
            it.setCookie(
                "192.168.0.222",
                "Authorization=${buildAuthorization(userData)}; domain=192.168.0.222"
            )

            it.setCookie("portal.example", "Accept-Language=$webLanguage; domain=portal.example")
            it.setCookie("192.168.0.222", "Accept-Language=$webLanguage; domain=192.168.0.222")

            // The offset is recomputed on each call: 19800000 ms gives 5 h with a remainder of
            // 1800000 ms, which is 30 min, so "+05:30"; -12600000 ms gives "-03:30".
            it.setCookie("portal.example", "X-Timezone=${timeZone()}; domain=portal.example")
            it.setCookie("192.168.0.222", "X-Timezone=${timeZone()}; domain=192.168.0.222")

            // Empty when there is no stored user or it has no user_info.
            val cid = userData?.user_info?.cid.orEmpty()
            it.setCookie("portal.example", "X-CID=${cid}; domain=portal.example")
            it.setCookie("192.168.0.222", "X-CID=${cid}; domain=192.168.0.222")

            // The coordinates come from the last cached location; with none cached, both lng and
            // lat cookies are set empty.
            val lng = location?.lng?.toString().orEmpty()
            it.setCookie("portal.example", "X-Device-Lng=${lng}; domain=portal.example")
            it.setCookie("192.168.0.222", "X-Device-Lng=${lng}; domain=192.168.0.222")

            val lat = location?.lat?.toString().orEmpty()
            it.setCookie("portal.example", "X-Device-Lat=${lat}; domain=portal.example")
            it.setCookie("192.168.0.222", "X-Device-Lat=${lat}; domain=192.168.0.222")

            it.setCookie("portal.example", "X-DEVICE-ID=${DeviceIdProvider.getID()}; domain=portal.example")
            it.setCookie("192.168.0.222", "X-DEVICE-ID=${DeviceIdProvider.getID()}; domain=192.168.0.222")
            // createInstance must run before getInstance, or getInstance throws; sync then pushes
            // the cookie store to persistent storage.
            CookieSyncManager.createInstance(webView.context)
            CookieSyncManager.getInstance().sync()
        }
    }

}
