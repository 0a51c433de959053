/*
 * Receives Huawei HMS push messages and, only while the app is in the background, turns a data
 * payload into a system notification that opens MainActivity and sets the launcher badge. Data
 * goes from RemoteMessage.dataOfMap into FlashMessageData and then into sendNotification. Token
 * refreshes go to MessageTokenRegister tagged 2, where MessageService uses 1 for Firebase tokens.
 */
package com.velmebex.express.message

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.utils.BadgeUtil
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.velmebex.R

class FlashHmsMessageService : HmsMessageService() {

    private val TAG = "FlashHmsMessageService"
    /**
     * 当收到通知时调用
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from!!)

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            val data = FlashMessageData(remoteMessage.dataOfMap)
            // In the foreground the data message is logged but no notification is shown.
            if (Foreground.get().isBackground) {
                sendNotification(data)
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // body is null for a notification payload that has no body.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
        }


    }

    /**
     * 接收Token更新的回调
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        MessageTokenRegister.sendRegistrationToServer(token, 2)
    }


    private fun sendNotification(messageData: FlashMessageData) {
        val intent = Intent().setClassName(
            packageName, "com.velmebex.backyard.MainActivity"
        ).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification,
        // and FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        val pendingIntent = PendingIntent.getActivity(
            this, 0/* Request code */, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationBuilder = NotificationCompat.Builder(this, PushChannel.ID)
            .setSmallIcon(
                R.drawable.image2vector
            )
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    resources, R.drawable.app_logo
                )
            )
            .setContentText(messageData.map["message_content"])
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        if (!TextUtils.isEmpty(messageData.message_title)) {
            notificationBuilder.setContentTitle(messageData.message_title)
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // A fixed id means each new notification replaces the previous one rather than stacking.
        val notificationId = 0 /* ID of notification */
        notificationManager.notify(notificationId, notificationBuilder.build())
        try {
            // A missing badge key throws through the map delegate, and a non-numeric value throws
            // in toInt; either way the catch only prints it, after the notification is already
            // posted.
            BadgeUtil.setCount(
                messageData.badge?.toInt() ?: 0,
                ExpressApplication.instance()
            )

        } catch (e: Exception) {

            e.printStackTrace()

        }


    }


}
