/*
 * Sets an app icon badge count and posts a notification that carries the same count, choosing
 * launcher-specific update paths from the device brand. The shared instance's setNotificationBadge
 * is the entry point. It lowercases Build.BRAND and runs at most one brand setter, or two on the
 * fallback branch. Each setter reaches the launcher through a content provider call, a broadcast
 * or an async insert, and then showNotificationBadge runs for every brand. That method creates the
 * "badge" channel on API 26+ and, only when both title and content are non-empty, posts a
 * notification whose tap broadcasts jumpUrl to JumpUrlReceiver. The notificationId counter on the
 * one instance keeps each posted notification and its PendingIntent distinct.
 */
package com.brivonex.push_export.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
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
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.brivonex.push_export.R
import com.brivonex.push_export.receiver.JumpUrlReceiver
import com.brivonex.utils.android.AndroidUtil
import java.util.Locale

/**
 * Brand setters catch their own exceptions and return true only when no exception escaped;
 * setNotificationBadge reads that result only to decide the fallback branch.
 */
class BadgeUtil {
    companion object {
        /**
         * Every caller shares the one object made by the private holder, so notificationId keeps
         * counting across all calls.
         */
        val instance: BadgeUtil = Badge.holder
    }

    /**
     * Starts at 0 and is used both as the notify id and as the PendingIntent request code, then
     * advanced after each posted notification.
     */
    private var notificationId = 0

    private object Badge {
        val holder = BadgeUtil()
    }

    /**
     * No callbacks are overridden, so startInsert runs the insert on the handler's worker thread
     * and the completion result is ignored.
     */
    internal class SonyAsyncQueryHandler(cr: ContentResolver?) : AsyncQueryHandler(cr)

    /**
     * Does nothing when count is negative or context is null; a count of 0 still runs the brand
     * setter and the notification path, which lets launchers clear the badge.
     */
    fun setNotificationBadge(
            count: Int,
            context: Context?,
            title: String? = "",
            content: String? = "",
            jumpUrl: String? = ""
    ) {
        if (count >= 0 && context != null) {
            // Locale.ROOT keeps the brand match independent of the device language
            val brand = Build.BRAND.lowercase(Locale.ROOT)
            // Brands are matched as exact lowercase strings; any other brand gets only the
            // notification, and the "xiaomi" branch sets its count later, inside
            // showNotificationBadge, on the built notification.
            when (brand) {
                "honor", "huawei" -> {
                    setHuaWeiBadge(count, context)
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "xiaomi" -> {
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "sony" -> {
                    setSonyBadge(count, context)
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "samsung" -> {
                    setSamSungBadge(count, context)
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "oppo" -> {
                    // The first setter returns false only when its provider call throws, and only
                    // then is the broadcast-or-provider variant tried.
                    if (!setOPPOBadge(count, context)) {
                        setOPPOBadge2(count, context)
                    }
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "vivo" -> {
                    setVivoBadge(count, context)
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "lenovo" -> {
                    setZukBadge(count, context)
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                "htc" -> {
                    setHTCBadge(count, context)
                    showNotificationBadge(count, context, jumpUrl, title, content)
                }
                else -> showNotificationBadge(count, context, jumpUrl, title, content)
            }
        }
    }

    /**
     * Returns true on every path, whether or not a notification was posted.
     */
    private fun showNotificationBadge(
        count: Int,
        context: Context,
        jumpUrl: String? = "",
        title: String? = "",
        content: String? = ""

    ): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id "badge" must match the id given to the builder below; re-creating an
        // existing channel with the same id leaves the existing channel in place rather than
        // failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这里参数1Id随便设,参数2name根据个人来,三级重要性
            val channel = NotificationChannel("badge", "badge",
                NotificationManager.IMPORTANCE_DEFAULT)
            //是否显示角标
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)
        }

        // With a null or empty title or content, the channel is still set up but nothing is
        // posted, so only the brand setter's badge takes effect.
        if (!title.isNullOrEmpty() && !content.isNullOrEmpty()) {
            AndroidUtil.getAppIcon(context)
            val intent = Intent()
            // setClass makes the intent explicit, so the custom action string does not decide
            // which receiver gets it.
            intent.action = AndroidUtil.getAppPackageName(context) + ".action.JumpUrlReceiver"
            intent.setClass(context, JumpUrlReceiver::class.java)
            intent.putExtra("jumpUrl", jumpUrl)
            // The notification id as request code gives each notification its own PendingIntent,
            // so each tap delivers that notification's jumpUrl.
            val pendingIntent =
                PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // setNumber(count) supplies the count to launchers that read the badge from the
            // notification itself; auto-cancel removes the notification once it is tapped.
            val notification = NotificationCompat.Builder(context, "badge")
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.commres_ic_launcher))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setSmallIcon(R.mipmap.commres_ic_launcher)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setChannelId("badge")
                .setNumber(count)
                .setAutoCancel(true)
                .build()


            // The comparison ignores case, matching the lowercase "xiaomi" branch in
            // setNotificationBadge.
            if (Build.BRAND.equals("xiaomi", true)) {
                setXiaoMiBadge(count, notification)
            }
            // The post-increment posts the first notification with id 0 and the next with id 1, so
            // each call adds a new notification instead of replacing the previous one.
            manager.notify(notificationId++, notification)
        }
        return true
    }

    /**
     * 小米
     */
    private fun setXiaoMiBadge(badgeCount: Int, notification: Notification) {
        // Reflection looks up a field named extraNotification on Notification and calls its
        // setMessageCount(int). Where that field does not exist, the lookup throws and is caught,
        // and the notification is posted unchanged.
        try {
            val field = notification::class.java.getDeclaredField("extraNotification")
            val extraNotification = field.get(notification)
            val method =
                extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.java)
            method.invoke(extraNotification, badgeCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 华为
     */
    private fun setHuaWeiBadge(badgeCount: Int, context: Context): Boolean {
        // Needs the launcher activity class name; the count is passed in a Bundle to the provider
        // method "change_badge".
        var result: Boolean = false
        try {
            val launcherClassName = getLauncherClassName(context)
            // An empty name means the app has no launch intent with a component, so no launcher
            // call is made.
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", launcherClassName)
            bundle.putInt("badgenumber", badgeCount)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
            // The Bundle returned by the provider call is ignored, so true only means the call did
            // not throw.
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 三星
     */
    private fun setSamSungBadge(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        try {
            val launcherClassName = getLauncherClassName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            // A broadcast is fire-and-forget, so true means only that sending did not throw, not
            // that any launcher received it.
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", badgeCount)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", launcherClassName)
            context.sendBroadcast(intent)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * oppo
     */
    @Deprecated("")
    private fun setOPPOBadge(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        try {
            val bundle = Bundle()
            bundle.putInt("app_badge_count", badgeCount)
            // Here the count is also passed as the string argument, in addition to the Bundle
            // entry.
            context.contentResolver.call(
                Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount", badgeCount.toString(), bundle
            )
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }
        return result
    }

    @Deprecated("")
    private fun setOPPOBadge2(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        try {
            val intent = Intent("com.oppo.unsettledevent")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("number", badgeCount)
            intent.putExtra("upgradeNumber", badgeCount)
            // Flags 0 resolves any matching receivers. If at least one exists, the broadcast is
            // sent; otherwise the same provider call as setOPPOBadge is made, with a null
            // argument.
            val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
            if (receivers != null && receivers.size > 0) {
                context.sendBroadcast(intent)
            } else {
                val bundle = Bundle()
                bundle.putInt("app_badge_count", badgeCount)
                context.contentResolver.call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount", null, bundle
                )
            }
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * vivo
     */
    @Deprecated("")
    private fun setVivoBadge(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        try {
            val launcherClassName = getLauncherClassName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            // Same shape as the other broadcast setters: package, launcher class name and count as
            // extras, with success meaning only that sending did not throw.
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className", launcherClassName)
            intent.putExtra("notificationNum", badgeCount)
            context.sendBroadcast(intent)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * zuk
     */
    private fun setZukBadge(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        try {
            val extras = Bundle()
            val ids = ArrayList<String>()
            // An empty shortcut id list is sent alongside the count.
            extras.putStringArrayList("app_shortcut_custom_id", ids)
            extras.putInt("app_badge_count", badgeCount)
            val resultBundle = context.contentResolver.call(
                Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount", null, extras
            )
            // Unlike the other provider setters, success here requires the provider to return a
            // non-null Bundle.
            if (resultBundle != null) {
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun setHTCBadge(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        try {
            // Needs the full component, not just the class name, because both broadcasts below use
            // package-level or flattened component data.
            val componentName = getLauncherComponentName(context)
            if (componentName == null) {
                return false
            }

            val intent1 = Intent("com.htc.launcher.action.SET_NOTIFICATION")
            // flattenToShortString abbreviates a class inside the same package, e.g. package
            // com.example with class com.example.Main becomes "com.example/.Main".
            intent1.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString())
            intent1.putExtra("com.htc.launcher.extra.COUNT", badgeCount)
            context.sendBroadcast(intent1)
            // A second broadcast sends the same count by package name, so launchers listening for
            // either action get it.
            val intent2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
            intent2.putExtra("packagename", componentName.packageName)
            intent2.putExtra("count", badgeCount)
            context.sendBroadcast(intent2)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    //索尼手机添加角标格式
    private fun setSonyBadge(badgeCount: Int, context: Context): Boolean {
        var result: Boolean = false
        // Without a launcher class name, neither path runs and the method returns false.
        val launcherClassName = getLauncherClassName(context)

        if (!TextUtils.isEmpty(launcherClassName)) {
            try {
                val contentValues = ContentValues()
                contentValues.put("badge_count", badgeCount)
                contentValues.put("package_name", context.packageName)
                contentValues.put("activity_name", launcherClassName)
                val queryHandler = SonyAsyncQueryHandler(context.contentResolver)
                // startInsert queues the insert with token 0 and no cookie and returns at once, so
                // the catch below only sees exceptions raised while queuing.
                queryHandler.startInsert(0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues)
            } catch (e: Exception) {
                try {
                    val localIntent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                    // SHOW_MESSAGE is false for a count of 0, which asks the launcher to hide the
                    // badge; the count itself is sent as a string.
                    localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeCount > 0)
                    localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName)
                    localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", badgeCount.toString())
                    localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName)
                    context.sendBroadcast(localIntent)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    // Returns false only when the insert path and the broadcast fallback both
                    // threw.
                    return result
                }

            }

            // Reached when either the insert was queued or the fallback broadcast was sent.
            result = true
        }
        return result
    }

    /**
     * Returns an empty string when no launch intent or component exists; callers test for this
     * with TextUtils.isEmpty.
     */
    private fun getLauncherClassName(context: Context): String {
        return getLauncherComponentName(context)?.className ?: ""
    }

    private fun getLauncherComponentName(context: Context): ComponentName? {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, which
        // makes the result null here.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return intent?.component
    }
}
