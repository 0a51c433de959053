package com.velmebex.express.message

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.velmebex.R

/** The notification channel push messages are posted on (Android 8 and later drop one without); made at the app's start. */
object PushChannel {
    const val ID = "push_messages"

    fun create(context: Context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(ID, NotificationManagerCompat.IMPORTANCE_HIGH).setName(context.getString(R.string.messageTitle)).build()
        )
    }
}
