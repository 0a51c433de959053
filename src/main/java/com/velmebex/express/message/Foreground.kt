package com.velmebex.express.message

import android.app.Application
import com.velmebex.core.app.ExpressApplication

/** Whether the app is in the background: ExpressApplication counts its started activities. */
class Foreground private constructor(private val app: ExpressApplication) {
    val isBackground: Boolean
        get() = app.count == 0

    companion object {
        private var instance: Foreground? = null

        fun init(app: Application) {
            instance = Foreground(app as ExpressApplication)
        }

        fun get(): Foreground = instance!!
    }
}
