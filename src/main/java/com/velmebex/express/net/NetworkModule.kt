/*
 * Hilt module that builds the shared OkHttpClient and a Retrofit instance on top of it.
 * provideInterceptors builds the application interceptors in a fixed order: gzip, then a
 * common-header interceptor, then logging. provideNetworkInterceptors supplies a list that stays
 * empty. provideOkHttpClient registers both lists and sets timeouts, a disk cache and the SSL
 * setup, and provideByRetrofit wraps that client with Gson conversion and a base URL from
 * CallUrlProvider.
 */
package com.velmebex.express.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import com.velmebex.core.app.AppConfig
import com.velmebex.core.app.BuildEnvType
import com.velmebex.core.app.CallUrlProvider
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.SSLSocketClient
import com.velmebex.core.util.header.HeaderUtil
import com.velmebex.express.login.data.UserData
import com.velmebex.express.qualifiers.ByRetrofit
import com.velmebex.express.qualifiers.Interceptors
import com.velmebex.express.qualifiers.NetworkInterceptors
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.util.DeviceIdProvider
import com.velmebex.express.utils.DeviceUtil
import com.velmebex.express.utils.VersionUtil
import com.velmebex.language.LocaleHelper
import com.velmebex.location.helper.LocationCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 *  描述：网络配置
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * Formats the current default zone's UTC offset as ±HH:MM. It is evaluated on each call, so
     * zone or daylight-saving changes show up on the next request. For example, 19800000 ms gives
     * 5 hours and 330 % 60 = 30 minutes, so "+05:30"; -12600000 ms gives "-03:30".
     */
    private val timeZoneOffset: () -> String = {
        val timeZone = TimeZone.getDefault()
        val offset = timeZone.getOffset(System.currentTimeMillis())
        val sign = if (offset >= 0) "+" else "-"
        val hours = Math.abs(offset) / 3600000
        val minutes = Math.abs(offset) / 60000 % 60
        "$sign${String.format(Locale.ENGLISH, "%1\$02d", hours)}:${String.format(Locale.ENGLISH, "%1\$02d", minutes)}"
    }

    /**
     * Joins the token type and access token with a space, for example "Bearer abc". Kotlin string
     * templates render a null field as the text null.
     */
    private fun buildAuthorization(userData: UserData?): String {
        return "${userData?.token_type} ${userData?.access_token}"
    }

    /**
     * Returns the device's IPv4 address, or null when there is no connected network or the type is
     * neither mobile nor Wi-Fi. On mobile networks it returns the first non-loopback IPv4 address
     * found on any interface. A SocketException is printed and the method then falls through to
     * null.
     */
    private fun getLocalIpAddress(): String? {
        val context = ExpressApplication.instance().applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val netinfo = cm?.activeNetworkInfo
        if (netinfo != null && netinfo.isConnected) {
            if (netinfo.type == ConnectivityManager.TYPE_MOBILE) {
                // 3、4G网络
                try {
                    val en = NetworkInterface.getNetworkInterfaces()
                    while (en.hasMoreElements()) {
                        val enip = en.nextElement().inetAddresses
                        while (enip.hasMoreElements()) {
                            val inet = enip.nextElement()
                            if (!inet.isLoopbackAddress && inet is Inet4Address) {
                                return inet.hostAddress
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
            } else if (netinfo.type == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi网络
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                return formatIpAddress(wifiInfo.ipAddress)
            }
        }
        return null
    }

    private fun formatIpAddress(ip: Int): String? {
        return (ip and 0xFF).toString() + "." +
                (ip shr 8 and 0xFF) + "." +
                (ip shr 16 and 0xFF) + "." +
                (ip shr 24 and 0xFF)
    }

    @Provides
    @ByRetrofit
    fun provideByRetrofit(
        okHttpClient: OkHttpClient,
    ): Retrofit {
        // Not marked @Singleton, so each injection builds a new Retrofit, but all of them share
        // the singleton OkHttpClient.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(CallUrlProvider.fetchCallUrl(true, "By-Biz-common"))
            .build()
    }

    @Singleton
    @Interceptors
    @Provides
    fun provideInterceptors(appConfig: AppConfig): ArrayList<Interceptor> {
        // Application interceptors run in the order they are added. Gzip comes first and logging
        // comes last, so the logger sees the request after the headers have been added.
        val interceptors = ArrayList<Interceptor>()

        interceptors.add(GzipRequestInterceptor())

        /**
         * 必要参数头
         */
        interceptors.add(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                // User data and location are read on every request, so the headers follow the
                // current login and the latest cached position.
                val userData = UserDataServiceFileImpl.instance.getUserData()
                val locationCacheData =
                    LocationCache.Factory.instance(ExpressApplication.instance()).getLatestLocation()
                val original = chain.request()

                // Authorization is added only when user data exists. A missing CID, longitude or
                // latitude is sent as an empty string rather than being left out.
                val request = original.newBuilder()
                    .apply { if (userData != null) addHeader("Authorization", buildAuthorization(userData)) }
                    .addHeader("X-CID", userData?.user_info?.cid ?: "")
                    .addHeader(
                        "Accept-Language",
                        HeaderUtil.localeToBcp47Language(LocaleHelper.getLocal())
                    )
                    .addHeader("X-DEVICE-ID", DeviceIdProvider.getID())
                    .addHeader("By-Platform", "FB_BACKYARD")
                    .removeHeader("User-Agent")
                    .addHeader(
                        "User-Agent",
                        "name:${"BACKYARD"}_${VersionUtil.getSimplifyVersion()};os:Android_${Build.VERSION.RELEASE};device:${Build.MODEL};language:${
                            HeaderUtil.localeToBcp47Language(LocaleHelper.getLocal())
                        };user:${DeviceUtil.deviceName};"
                    )
                    .addHeader("X-FLE-EQUIPMENT-TYPE", "backyard")
                    .addHeader("X-Device-Lng", "${locationCacheData?.lng ?: ""}")
                    .addHeader("X-Device-Lat", "${locationCacheData?.lat ?: ""}")
                    .addHeader("X-Timezone", timeZoneOffset.invoke())
                    .addHeader("X-OS", "android")
                    .build()
                return chain.proceed(request)
            }
        })

        /**
         * 默认日志拦截
         */
        val loggingInterceptor = HttpLoggingInterceptor()
        // Online builds log nothing. Every other environment logs full request and response
        // bodies.
        loggingInterceptor.setLevel(
            when (appConfig.envType) {
                BuildEnvType.Online -> {
                    HttpLoggingInterceptor.Level.NONE
                }
                else -> {
                    HttpLoggingInterceptor.Level.BODY
                }
            }
        )
        interceptors.add(loggingInterceptor)

        return interceptors
    }

    @Singleton
    @NetworkInterceptors
    @Provides
    fun provideNetworkInterceptors(): ArrayList<Interceptor> {
        // Stays empty, so provideOkHttpClient registers no network interceptors.
        val networkInterceptors = ArrayList<Interceptor>()
        return networkInterceptors
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        @Interceptors interceptors: ArrayList<Interceptor>?,
        @NetworkInterceptors networkInterceptors: ArrayList<Interceptor>?,
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // A null or empty list is skipped. Otherwise every interceptor is added in list order,
        // which keeps the sequence from provideInterceptors.
        interceptors?.let {
            if (it.isNullOrEmpty().not()) {
                it.forEach { interceptor ->
                    builder.addInterceptor(interceptor)
                }
            }
        }

        networkInterceptors?.let {
            if (it.isNullOrEmpty().not()) {
                it.forEach { interceptor ->
                    builder.addNetworkInterceptor(interceptor)
                }
            }
        }

        // Connect, read and write timeouts are 30 seconds each. The response cache is 5 × 1024 ×
        // 1024 = 5,242,880 bytes in the app cache directory. TLS uses the socket factory and trust
        // manager from SSLSocketClient.
        return builder.connectTimeout(30, TimeUnit.SECONDS)
            .cache(Cache(context.cacheDir, 5 * 1024 * 1024.toLong()))
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
            .build()
    }

}
