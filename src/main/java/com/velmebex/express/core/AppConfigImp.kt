/*
 * Supplies the app-wide settings that the core module reads, and does the startup work in
 * config(). That work covers Firebase, Fresco, push channels, the image picker, Fragmentation and
 * a detection SDK, plus the network setup built through Configurator. Each outgoing request passes
 * through an interceptor that reads the stored user data and the latest cached location. It adds
 * device, locale, platform, location and time-zone headers, and adds Authorization and X-CID only
 * when an access token exists. Two response codes are routed to login flows, and onAppToFront
 * either refreshes user and version data or sends the user to login when no user data is stored.
 */
package com.velmebex.express.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import com.facebook.drawee.backends.pipeline.Fresco
import com.velmebex.core.app.AppConfig
import com.velmebex.core.app.BuildEnvType
import com.velmebex.core.app.Configurator
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.download.DownloadConfig
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.SpecifiedNetHandler
import com.velmebex.core.util.header.HeaderUtil
import com.velmebex.express.login.LoginBiz
import com.velmebex.express.login.data.UserData
import com.velmebex.express.message.Foreground
import com.velmebex.express.message.PushChannel
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.util.DeviceIdProvider
import com.velmebex.express.utils.DeviceUtil
import com.velmebex.express.utils.VersionUtil
import com.velmebex.express.utils.WordUtil
import com.velmebex.express.watermark_lib.Watermark
import com.velmebex.language.LocaleHelper
import com.velmebex.garrador.net.DetectClient
import com.velmebex.location.helper.LocationCache
import com.google.firebase.FirebaseApp
import com.lzy.imagepicker.ImagePicker
import holder.HeaderUtilHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.yokeyword.fragmentation.Fragmentation
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

/**
 * Injected as a single instance; it keeps no mutable fields, so per-request values such as the
 * token and location are read fresh inside the interceptor each time.
 */
@Singleton
class AppConfigImp @Inject constructor() : AppConfig {
    /**
     * Nothing registered in config() is undone here.
     */
    override fun unConfig(app: Application) {
        // nothing
    }

    /**
     * Returns whichever BuildEnvType constant is declared first, so the logging level and WebView
     * debugging in config() depend on the enum's declaration order.
     */
    override val envType: BuildEnvType get() {
        return BuildEnvType.values()[0]
    }

    /**
     * config() calls this with no arguments, so the interface's default values for nativeServer
     * and urlType decide which host the API client uses.
     */
    override fun getAppHostUrl(
        nativeServer: Boolean,
        urlType: String
    ) = if (nativeServer) BaseURL.nativeHostUrl(ExpressApplication.serverMode, urlType) else BaseURL.webHostUrl(
        ExpressApplication.serverMode, urlType )

    /**
     * Two handlers: response code 10401, classed as NET, sends the user to login, and code 2011,
     * classed as BIZ, reports an abnormal job status; each returns INTERCEPT after acting.
     */
    override fun specifiedCodeHandlers(): List<SpecifiedNetHandler> {
        return listOf(object : SpecifiedNetHandler {
            override val handleCode: Int get() {
                return 10401
            }

            override val codeType: CodeType get() {
                return CodeType.NET
            }

            override suspend fun handle(
                code: Int,
                message: String?,
                data: Any?,
                request: Request
            ): HandleType {
                // The trace strings tag this login as caused by an expired token, unlike the empty
                // tags passed in onAppToFront.
                LoginBiz.toLogin(traceId = "trace_to_login", traceActionName = "trace_action_token_expire")
                return HandleType.INTERCEPT
            }
        }, object : SpecifiedNetHandler {
            override val handleCode: Int get() {
                return 2011
            }

            override val codeType: CodeType get() {
                return CodeType.BIZ
            }

            override suspend fun handle(
                code: Int,
                message: String?,
                data: Any?,
                request: Request
            ): HandleType {
                // The server's message is passed through as-is and may be null.
                LoginBiz.jobStatusAbnormal(message)
                return HandleType.INTERCEPT
            }
        })
    }

    // Current UTC offset of the default time zone, formatted as "+HH:mm" / "-HH:mm"
    private val timeZone: () -> String = {
        val tz = TimeZone.getDefault()
        val timeOffset = tz.getOffset(System.currentTimeMillis())
        val sbf = StringBuilder()
        sbf.append(if (timeOffset >= 0) "+" else "-")
        val hours = String.format(Locale.ENGLISH, "%1\$02d", abs(timeOffset / 3600000))
        val mins = String.format(Locale.ENGLISH, "%1\$02d", abs(timeOffset % 3600000 / 60000))
        sbf.append(hours).append(":").append(mins).toString()
    }

    /**
     * Suppresses the lint check for calls that need runtime permissions inside this method.
     */
    @SuppressLint("MissingPermission")
    override fun config(app: Application) {
        app.registerActivityLifecycleCallbacks(AppCallbacks())

        // Initialized with the application context before Configurator installs the interceptor
        // that builds headers.
        HeaderUtilHolder.init(app.applicationContext)

        // 注册firebase
        FirebaseApp.initializeApp(app)
        //fresco
        Fresco.initialize(app)

        Foreground.init(app)
        PushChannel.create(app)

        // Full request and response bodies are logged in every environment except Online.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = if (envType != BuildEnvType.Online)
            HttpLoggingInterceptor.Level.BODY else
            HttpLoggingInterceptor.Level.NONE

        // Builder order matters: the host, the loader delay, the header interceptor and then the
        // logging interceptor are set first, and config() must be called last.
        Configurator.init(app)
            .withApiHost(getAppHostUrl())
            .withLoaderDelayed(1000)
            .withInterceptor { chain: Interceptor.Chain ->
                val userData = UserDataServiceFileImpl.instance.getUserData()
                // The location may be null; the longitude and latitude headers then carry empty
                // strings.
                val location = LocationCache.instance(app).getLatestLocation()
                // A null user, a null token and an empty token all take the anonymous branch. The
                // authenticated branch additionally sends Authorization, X-CID and X-OS, and
                // appends ";user:<device name>;" to the User-Agent.
                val request = if (userData?.access_token.isNullOrEmpty()) {
                    // User-Agent is removed before it is added so that only one value is sent; the
                    // other headers use addHeader, so a header already on the request would be
                    // sent twice.
                    chain.request().newBuilder()
                        .addHeader(
                            "X-DEVICE-ID",
                            DeviceIdProvider.getID()
                        )
                        .addHeader(
                            "Accept-Language", HeaderUtil.localeToBcp47Language(
                                LocaleHelper.getLocal()
                            )
                        )
                        .removeHeader("User-Agent")
                        .addHeader("By-Platform", "FB_BACKYARD")
                        .addHeader(
                            "User-Agent",
                            "name:BACKYARD_" + VersionUtil.getSimplifyVersion() + ";os:Android_" + android.os.Build.VERSION.RELEASE + ";device:" + android.os.Build.MODEL + ";language:" + HeaderUtil.localeToBcp47Language(
                                LocaleHelper.getLocal()))
                        .addHeader("X-FLE-EQUIPMENT-TYPE", "backyard")
                        .addHeader("X-Device-Lng", location?.lng?.toString() ?: "")
                        .addHeader("X-Device-Lat", location?.lat?.toString() ?: "")
                        .addHeader("X-Timezone", timeZone())
                        .build()
                } else {
                    // X-CID falls back to an empty string when the user has no cid.
                    chain.request().newBuilder()
                        .addHeader("Authorization", authorization(userData))
                        .addHeader("X-CID", userData?.user_info?.cid?: "")
                        .addHeader(
                            "Accept-Language", HeaderUtil.localeToBcp47Language(
                                LocaleHelper.getLocal()
                            )
                        )
                        .addHeader(
                            "X-DEVICE-ID",
                            DeviceIdProvider.getID()
                        )
                        .addHeader("By-Platform", "FB_BACKYARD")
                        .removeHeader("User-Agent")
                        .addHeader(
                            "User-Agent",
                            "name:BACKYARD_" + VersionUtil.getSimplifyVersion() + ";os:Android_" + android.os.Build.VERSION.RELEASE + ";device:" + android.os.Build.MODEL + ";language:" + HeaderUtil.localeToBcp47Language(
                                LocaleHelper.getLocal()
                            )+";user:"+DeviceUtil.deviceName+";"
                        )
                        .addHeader("X-FLE-EQUIPMENT-TYPE", "backyard")
                        .addHeader("X-Device-Lng", location?.lng?.toString() ?: "")
                        .addHeader("X-Device-Lat", location?.lat?.toString() ?: "")
                        .addHeader("X-Timezone", timeZone())
                        .addHeader("X-OS", "android")
                        .build()
                }
                // Only the rebuilt request continues down the chain, so the original request's
                // headers are kept only where the builder did not remove them.
                chain.proceed(request)
            }
            .withInterceptor(loggingInterceptor)
            .config()

        val imagePicker = ImagePicker.getInstance()
        // Image loading inside the picker goes through GlideImageLoader.
        imagePicker.setImageLoader(GlideImageLoader())
        // Remote WebView inspection is enabled only in the Develop environment and on API 19 or
        // later.
        if (envType == BuildEnvType.Develop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        //fragmentation
        Fragmentation.builder()
                .install()
        // Of these callbacks, only onActivityCreated does any work.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // Both download prompt flags are reset each time any activity is created.
                DownloadConfig.isPromptShown = false
                DownloadConfig.isPromptHandled = false
                // The watermark is applied only on API 23 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val userData = UserDataServiceFileImpl.instance.getUserData()
                    // Watermark flag of the employment matching the current company id
                    val isWaterMask = userData?.run {
                        // findLast takes the last employment entry whose c_id equals the user's
                        // cid. For example, entries (A, true) and (A, false) with cid A give
                        // false, and no match or no user also gives false.
                        employed?.findLast { user_info?.cid == it.c_id }?.watermark
                    } ?: false
                    if (isWaterMask){
                        // The text is the user's name, or an empty string, followed by the last
                        // four characters of the mobile number. A mobile ending in 5678 gives
                        // "<name> 5678", and a null mobile shows no watermark.
                        val score = userData?.user_info?.name?:""
                        val option = userData?.user_info?.mobile?.takeLast(4)
                        option?.let {
                            val message = "$score $option"
                            Watermark.Builder()
                                    .setMessage(message)
                                    .setTextColor(0x1A500000)
                                    .setDensity(60)
                                    .create()
                                    .show(activity)
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }
        })

        // The key read from WordUtil is passed to the SDK, and the completion callback is left
        // empty.
        val key = WordUtil.getKey(app)
        DetectClient.initSdk(app, key){
        }
    }

    /**
     * Joins token_type and access_token with a space: a type of Bearer and a token of abc give
     * "Bearer abc". It is only called once access_token has been found non-empty.
     */
    private fun authorization(userData: UserData?) =
        "${userData?.token_type} ${userData?.access_token}"

    override fun getLocaleByApp(): Boolean = super.getLocaleByApp()

    /**
     * Launched in GlobalScope, so the work is not tied to the activity's lifetime. Without stored
     * user data it only opens login; otherwise it refreshes user data, reads the force flag and
     * requests version info with it, in that order.
     */
    override fun onAppToFront(activity: Activity?) {
        GlobalScope.launch {
            if (UserDataServiceFileImpl.instance.getUserData() == null) {
                LoginBiz.toLogin("", "")
                return@launch
            }
            LoginBiz.reqUserData()
            val force = LoginBiz.getVersionIsForce()
            LoginBiz.getVersionInfo(force)
        }
    }

    /**
     * Keeps the interface's default behaviour.
     */
    override fun onAppToBackend(activity: Activity?) {
        super.onAppToBackend(activity)
    }
}
