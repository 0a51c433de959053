/*
 * Builds the base URLs for the API and the web pages by picking a host from a ServerMode. ONLINE
 * uses the release hosts, TRAINING uses the training hosts, and any other mode uses a debug host
 * that is read from a JVM system property each time it is accessed. Web page URLs add a fixed path
 * chosen by a type keyword. Agreement and privacy URLs add a path plus a lang query taken from the
 * current locale. Everything sits in the companion object, so callers use BaseURL.method() without
 * an instance, and the shown code keeps no mutable state.
 */
package com.velmebex.express.core

import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.app.ServerMode
import com.velmebex.language.LocaleHelper

/**
 * 全局的地址常量类，根据服务器模式获取接口和网页地址
 */
public class BaseURL {

    companion object {

        /**
         * The API roots end in a slash, so callers can append a relative path directly.
         */
        private const val api_release_host =
            "https://api.example/"

        private const val api_training_host =
            "https://api-training.example/"

        // The system property backyard.debugApiHost points the debug API host elsewhere.
        private val debugApiHost: String
            get() = System.getProperty("backyard.debugApiHost", "http://192.168.0.230:8800")

        /**
         * webHostUrl appends these to a web host. Each path starts with a slash because the web
         * hosts have no trailing one.
         */
        private const val PATH_LEAVE = "/approval/attendance/leave"
        private const val PATH_REPLACE_CARD = "/approval/attendance/replace-card"
        private const val PATH_ATTENDANCE_RECORD = "/clock/attendance-record"
        private const val PATH_APPROVAL = "/approval"
        private const val PATH_PERSONAL_BASE_INFO = "/my/personal-info/base-info"
        private const val PATH_WAGE = "/my/personal-info/wages"

        // The system property backyard.privacyHost points the privacy page's host elsewhere.
        private val privacy_host: String
            get() = System.getProperty("backyard.privacyHost", "http://api-training.example")

        private val web_training_host =
            "http://m-training.example"

        private val web_online_host =
            "https://m.example"

        // The system property backyard.debugWebHost points the debug web host elsewhere.
        private val web_debug_host: String
            get() = System.getProperty("backyard.debugWebHost", "http://192.168.0.222:7795")

        /**
         * Gives ONLINE the release root, TRAINING the training root and every other mode the debug
         * root. Each of these ends in a slash.
         */
        fun nativeHostUrl(serverMode: ServerMode, urlType: String): String {
            return when (serverMode) {
                ServerMode.ONLINE -> api_release_host
                ServerMode.TRAINING -> api_training_host
                else -> api_debug_host
            }
        }


        const val URL_BY_BIZ_URL_TYPE_COMMON = "By-Biz-common"


        /**
         * As a getter, this re-reads the system property on every access and adds a trailing slash
         * so it matches the release and training roots.
         */
        private val api_debug_host: String
            get() = "${debugApiHost}/"


        /**
         * The result does not depend on the server mode; it always uses privacy_host. The language
         * falls back to "en" when it is null, empty or not one of zh, th and en. For example, a
         * French locale gives privacy_host + "/auth/tool/privacy?lang=en".
         */
        fun privacyUrl(): String {
            var language: String? = LocaleHelper.getLocal().language
            if (language.isNullOrEmpty()) {
                language = "en"
            } else {
                when (language) {
                    "zh", "th", "en" -> {
                        // supported language, keep as is
                    }
                    else -> language = "en"
                }
            }
            return "${privacy_host}/auth/tool/privacy?lang=${language}"
        }

        /**
         * The mode comes from ExpressApplication.serverMode, not from a parameter. Unlike
         * privacyUrl, this passes the locale language through unchecked. For example, ONLINE with
         * "th" gives api_release_host + "/auth/tool/terms?lang=th".
         */
        fun serviceAgreementUrl(): String {
            val language = LocaleHelper.getLocal().language
            val serverMode = ExpressApplication.serverMode
            val url: String
            url = when (serverMode) {
                ServerMode.ONLINE -> {
                    api_release_host + "/auth/tool/terms?lang=" + language
                }
                ServerMode.TRAINING -> {
                    api_training_host + "/auth/tool/terms?lang=" + language
                }
                else -> {
                    api_debug_host + "/auth/tool/terms?lang=" + language
                }
            }
            return url
        }

        /**
         * Picks the host the same way as serviceAgreementUrl but appends the tou path.
         */
        fun termUseAgreementUrl(): String {
            val language = LocaleHelper.getLocal().language
            val serverMode = ExpressApplication.serverMode
            val url: String
            url = when (serverMode) {
                ServerMode.ONLINE -> {
                    api_release_host + "/auth/tool/tou?lang=" + language
                }
                ServerMode.TRAINING -> {
                    api_training_host + "/auth/tool/tou?lang=" + language
                }
                else -> {
                    api_debug_host + "/auth/tool/tou?lang=" + language
                }
            }
            return url
        }

        /**
         * Keys match exactly and are case-sensitive. An unknown urlType, or "alarm", leaves the
         * path empty, so the result is the bare host. For example, TRAINING with "leave" gives
         * web_training_host + "/approval/attendance/leave".
         */
        fun webHostUrl(serverMode: ServerMode, urlType: String): String {
            var path = ""

            when (urlType) {
                "leave" -> path = PATH_LEAVE
                "alarm" -> path = ""
                "reissune" -> path = PATH_REPLACE_CARD
                "calendar" -> path = PATH_ATTENDANCE_RECORD
                "approval" -> path = PATH_APPROVAL
                "baseInfo" -> path = PATH_PERSONAL_BASE_INFO
                "wage" -> path = PATH_WAGE
            }
            var url: String
            url = when (serverMode) {
                ServerMode.TRAINING -> {
                    web_training_host + path
                }

                ServerMode.ONLINE -> {
                    web_online_host + path
                }
                else -> {
                    web_debug_host + path
                }
            }
            return url
        }
    }
}
