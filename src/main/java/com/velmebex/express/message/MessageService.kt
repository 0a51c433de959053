/*
 * Handles Firebase Cloud Messaging. For each data message it first sets the launcher badge, then
 * stops if show_notification is "0" or message_content is empty. Otherwise it posts a notification
 * that opens MainActivity, but only while the app is in the background. Values are read with
 * data["..."], not the FlashMessageData delegates, so missing keys give null instead of throwing.
 * Token refreshes go to MessageTokenRegister tagged 1.
 */
package com.velmebex.express.message

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.SoundPool
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.velmebex.core.app.ExpressApplication
import com.velmebex.express.utils.BadgeUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velmebex.R

class MessageService : FirebaseMessagingService() {

    private val TAG = "MessageService"
    /**
     * 当收到通知时调用
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.from!!)

        // Check if message contains a data payload.
        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            val flashMessageData = FlashMessageData(remoteMessage.data)
            try {
                // toIntOrNull makes the badge safe for any input, for example "5" gives 5 while
                // "abc" or a missing key gives 0.
                BadgeUtil.setCount(
                    data["badge"]?.toIntOrNull() ?: 0,
                    ExpressApplication.instance()
                )
                // A missing key reads as null here, so this check always runs before
                // sendNotification.
                if ("0" == data["show_notification"] || TextUtils.isEmpty(data["message_content"])) {
                    // Returns from onMessageReceived itself, so the notification payload log below
                    // is skipped as well.
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The badge has already been updated at this point even if no notification follows.
            if (Foreground.get().isBackground) {
                sendNotification(flashMessageData)
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
        }


    }

    /**
     * 接收Token更新的回调
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MessageTokenRegister.sendRegistrationToServer(token, 1)
    }

    private var soundPool: SoundPool? = null


    private fun scheduleJob() {
    }


    private fun sendNotification(messageData: FlashMessageData) {
        val intent = Intent().setClassName(
            packageName, "com.velmebex.backyard.MainActivity"
        ).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across notifications.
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
            .setContentText(messageData.message_content)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        if (!TextUtils.isEmpty(messageData.message_title)) {
            notificationBuilder.setContentTitle(messageData.message_title)
        }
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The constant id makes each notification overwrite the last one.
        val notificationId = 0 /* ID of notification */
        notificationManager.notify(notificationId, notificationBuilder.build())


    }


}
