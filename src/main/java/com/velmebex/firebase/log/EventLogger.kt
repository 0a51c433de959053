/*
 * Logs a named event to Firebase Analytics, using an empty Bundle when none is given, and prints
 * any exception instead of passing it to the caller.
 */
package com.velmebex.firebase.log

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class EventLogger {
    companion object {

        fun report(context: Context, key: String, bundle: Bundle?) {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                firebaseAnalytics.logEvent(key, bundle ?: Bundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }
}
