/*
 * Sends analytics events, performance traces and push-token registration through Google Play
 * services (Firebase) or Huawei Mobile Services, whichever the device has. report prefers Firebase
 * Analytics and falls back to HiAnalytics, and drops the event when neither is available.
 * sendRegistrationToServer fetches a push token and passes it to MessageTokenRegister, tagged 1
 * for Firebase and 2 for Huawei. trace works only with Google services. Exceptions are printed and
 * swallowed rather than thrown to the caller.
 */
package com.velmebex.express.utils

import android.annotation.SuppressLint
import android.os.Bundle
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.message.MessageTokenRegister
import com.velmebex.express.util.AvailabilityChecker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.common.ApiException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AnalysisUtil {

    @SuppressLint("MissingPermission")
    fun report(key: String, bundle: Bundle?) {
        try {
            when {
                AvailabilityChecker.isGmsAvailable() -> {
                    // A null bundle is replaced by an empty Bundle, so an event can be logged with
                    // no parameters.
                    FirebaseAnalytics.getInstance(ExpressApplication.instance()).logEvent(key, bundle ?: Bundle())
                }

                AvailabilityChecker.isHmsAvailable() -> {
                    HiAnalytics.getInstance(ExpressApplication.instance()).onEvent(key, bundle ?: Bundle())
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    fun sendRegistrationToServer() {
        try {
            // HMS token only when GMS is missing; Firebase otherwise
            when {
                !AvailabilityChecker.isGmsAvailable() && AvailabilityChecker.isHmsAvailable() -> {
                    // The token lookup runs in a coroutine, so the caller returns at once; the
                    // outer try cannot see anything thrown after launch returns, which is why
                    // ApiException is caught inside.
                    GlobalScope.launch {
                        try {
                            val appId = AGConnectServicesConfig.fromContext(ExpressApplication.instance()).getString("client/app_id")
                            val token: String = HmsInstanceId.getInstance(ExpressApplication.instance()).getToken(appId, "HCM")
                            MessageTokenRegister.sendRegistrationToServer(token, 2)
                        } catch (exp: ApiException) {
                            exp.printStackTrace()
                        }
                    }
                }

                else -> {
                    // This branch also runs when neither service is available; the token arrives
                    // later through TokenSuccessListener, and no failure listener is attached.
                    FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(TokenSuccessListener)
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    /**
     * Returns true only when a trace was started and stopped on Google services. The metric is
     * incremented once, by 1, and builder runs between start and stop, so whatever it records
     * lands inside the trace.
     */
    fun trace(key: String, metrics: String? = null, builder: ((Trace) -> Unit)? = null): Boolean {
        return try {
            if (AvailabilityChecker.isGmsAvailable()) {
                val trace = Firebase.performance.newTrace(key)
                trace.start()
                metrics?.let {
                    trace.incrementMetric(it, 1)
                }
                builder?.invoke(trace)
                trace.stop()
                true
            } else {
                false
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            false
        }
    }

    /**
     * A stateless singleton listener shared by every registration; 1 marks the token as coming
     * from Firebase.
     */
    private object TokenSuccessListener : OnSuccessListener<InstanceIdResult> {
        override fun onSuccess(instanceIdResult: InstanceIdResult) {
            MessageTokenRegister.sendRegistrationToServer(instanceIdResult.token, 1)
        }
    }


}
