package holder

import android.content.Context

/** Keeps the application context for building request headers. */
object HeaderUtilHolder {
    lateinit var context: Context
        private set

    fun init(context: Context) {
        this.context = context
    }
}
