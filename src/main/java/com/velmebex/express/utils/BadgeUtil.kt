/*
 * Sets the app icon's launcher badge count by picking one vendor mechanism from Build.BRAND.
 * Samsung and vivo get a broadcast, honor and huawei get a call to the Huawei launcher content
 * provider, and xiaomi and redmi get a posted notification that carries a MIUI message count. Most
 * helpers first resolve the launcher activity class from the package's launch intent and return
 * false when there is none. Errors are mostly printed and turned into a false result.
 */
package com.velmebex.express.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.AsyncQueryHandler
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import java.lang.reflect.Field
import java.util.Locale
import com.velmebex.R

object BadgeUtil {

    // xiaomi
    private val NOTIFICATION_ID = (1..100).random()

    /**
     * Sets the launcher badge count in the way the device's brand supports.
     *
     * @param count badge number, must not be negative
     * @param context context, nothing is done when null
     */
    fun setCount(count: Int, context: Context?): Boolean {
        // A null context or a negative count returns false before any brand is checked.
        if (context == null || count < 0) {
            return false
        }
        var badgeResult = false
        // The brand is lowercased, so "Samsung" and "SAMSUNG" both match; brands not listed fall
        // through and return false.
        when (Build.BRAND.lowercase(Locale.getDefault())) {
            "samsung" -> {
                badgeResult = setAospBadge(count, context)
            }

            "xiaomi", "redmi" -> {
                // A count of 0 on xiaomi returns true without posting or cancelling anything,
                // because the badge there comes only from a posted notification.
                if (count > 0) {
                    badgeResult = setNotificationBadge(count, context)
                } else {
                    return true
                }
            }

            "honor", "huawei" -> {
                badgeResult = setHuaweiBadge(count, context)
            }

            "vivo" -> {
                badgeResult = setLauncherBadge(count, context)
            }
        }
        return badgeResult
    }

    private fun getLauncherClassName(context: Context): String {
        // Returns an empty string when the package has no launch intent or component; callers
        // check this with TextUtils.isEmpty.
        return getLaunchComponent(context)?.className ?: ""
    }

    private fun getLaunchComponent(context: Context): ComponentName? {
        val packageName = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return packageName?.component
    }

    /**
     * Sends two broadcasts, one naming the flattened component and one naming only the package,
     * and reports true once both have been sent.
     */
    private fun setHtcBadge(count: Int, context: Context): Boolean {
        var result = false
        try {
            val componentName = getLaunchComponent(context) ?: return result
            val intent1 = Intent("com.htc.launcher.action.SET_NOTIFICATION")
            intent1.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString())
            intent1.putExtra("com.htc.launcher.extra.COUNT", count)
            context.sendBroadcast(intent1)
            val intent2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
            intent2.putExtra("packagename", componentName.packageName)
            intent2.putExtra("count", count)
            context.sendBroadcast(intent2)
            result = true
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }
        return result
    }

    /**
     * An AsyncQueryHandler with no callbacks overridden, so the Sony insert runs on its worker
     * thread and its result is never received.
     */
    class BadgeQueryHandler(cr: ContentResolver?) : AsyncQueryHandler(cr)

    private fun setHuaweiBadge(count: Int, context: Context): Boolean {
        var result = false
        try {
            val componentName = getLauncherClassName(context)
            if (TextUtils.isEmpty(componentName)) {
                return result
            }
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", componentName)
            bundle.putInt("badgenumber", count)
            // The Bundle returned by call is ignored, so success means only that no exception was
            // thrown.
            context.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle)
            result = true
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }
        return result
    }

    /**
     * set badge for xiaomi
     */
    private fun setNotificationBadge(count: Int, context: Context): Boolean {
        // Always returns true and has no try/catch, so a failure here propagates to setCount's
        // caller instead of becoming false.
        val mBuilder: NotificationCompat.Builder
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "badge"
        // android O 通知 注册通道id
        // android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification is shown only if its channel exists, so the
            // channel is created before notify.
            val mChannel = NotificationChannel(channelId, "badge", NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.setShowBadge(true)
            manager.createNotificationChannel(mChannel)
        }
        // android 8.0
        mBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channelId)
        } else {
            // Below Android O the channel id is not used, so an empty id is passed.
            NotificationCompat.Builder(context, "")
        }
        val title = "Example App"
        // The have_approval format string is filled with count; for example, 3 puts 3 into the
        // text.
        val content = String.format(context.resources.getString(R.string.have_approval), count);
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(content)
        mBuilder.setSmallIcon(R.drawable.app_logo)
        mBuilder.setAutoCancel(true)
        mBuilder.setChannelId(channelId)
        // 进行设置: 步骤一、在通知上开启角标
        mBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        val notification = mBuilder.build()
        // 步骤二、设置开启了角标, 并进行角标数值设置
        // miui
        val brand = Build.BRAND
        if (brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true)) {
            // The MIUI count must be set on the built Notification before notify, because notify
            // posts that same object.
            setMiuiMessageCount(count, notification);
        }
        // NOTIFICATION_ID is drawn once, from 1 to 100, when the object is initialised, so
        // repeated calls replace one notification instead of stacking new ones.
        manager.notify(NOTIFICATION_ID, notification)
        return true
    }

    /**
     * android-default
     */
    private fun setAospBadge(count: Int, context: Context): Boolean {
        var result = false
        try {
            val componentName = getLauncherClassName(context)
            if (TextUtils.isEmpty(componentName)) {
                return result
            }
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", count)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", componentName)
            context.sendBroadcast(intent)
            result = true
        } catch (exp: java.lang.Exception) {
            exp.printStackTrace()
        }
        return result
    }

    /**
     * Tries the Sony provider insert first and sends the broadcast only if starting the insert
     * throws. The count goes as a string, and SHOW_MESSAGE is false for 0, which hides the badge.
     */
    private fun setSonyBadge(count: Int, context: Context): Boolean {
        val componentName = getLauncherClassName(context)
        if (TextUtils.isEmpty(componentName)) {
            return false
        }
        return try {
            val contentValues = ContentValues()
            contentValues.put("badge_count", count)
            contentValues.put("package_name", context.packageName)
            contentValues.put("activity_name", componentName)
            // Token 0 and a null cookie are passed because no completion callback reads them.
            BadgeQueryHandler(context.contentResolver).startInsert(0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues)
            true
        } catch (e: java.lang.Exception) {
            try {
                val intent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0)
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", componentName)
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", count.toString())
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName)
                context.sendBroadcast(intent)
                true
            } catch (exp: java.lang.Exception) {
                exp.printStackTrace()
                false
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun setLauncherBadge(count: Int, context: Context): Boolean {
        val componentName = getLauncherClassName(context)
        if (TextUtils.isEmpty(componentName)) {
            return false
        }
        val intent = Intent()
        intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
        intent.putExtra("packageName", context.packageName)
        intent.putExtra("className", componentName)
        intent.putExtra("notificationNum", count)
        if (Build.VERSION.SDK_INT >= 26) {
            // This flag is added only from API 26 on.
            intent.addFlags(0x01000000)
        }
        context.sendBroadcast(intent)
        return true
    }

    private fun setMiuiMessageCount(count: Int, notification: Notification) {
        try {
            // Reads the private extraNotification field and calls its setMessageCount by
            // reflection; when either is missing, the exception is printed and the notification is
            // still posted without a count.
            val field: Field = notification.javaClass.getDeclaredField("extraNotification")
            val extraNotification: Any = field.get(notification)
            val method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
            method.invoke(extraNotification, count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setBadgeProvider(count: Int, context: Context): Boolean {
        return try {
            val extra = Bundle()
            extra.putStringArrayList("app_shortcut_custom_id", ArrayList())
            extra.putInt("app_badge_count", count)
            // True only when the provider returns a non-null Bundle; an empty shortcut id list is
            // sent with the count.
            context.contentResolver.call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extra) != null
        } catch (exp: Exception) {
            exp.printStackTrace()
            false
        }
    }
}
