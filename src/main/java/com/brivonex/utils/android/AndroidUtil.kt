/*
 * Stateless helpers around an Android Context that read the running app's own package data (label,
 * icon, version, manifest meta-data), compare dotted version strings, check notification and
 * runtime permissions, read the device IMEI, open a system settings page and test whether the
 * active network is Wi-Fi. The object holds no fields, so every call depends only on its arguments
 * and on device state, and calls can be made in any order. Only the two meta-data readers catch
 * NameNotFoundException. The other package lookups let it propagate.
 */
package com.brivonex.utils.android

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object AndroidUtil {

    /**
     * 获取当前应用的包名
     */
    fun getAppPackageName(context: Context): String = context.packageManager.getApplicationInfo(
        context.packageName, 0
    ).packageName

    /**
     * 获取当前应用图标
     */
    fun getAppIcon(context: Context): Drawable {
        val packageManager = context.packageManager
        return packageManager.getApplicationInfo(
            context.packageName, 0
        ).loadIcon(packageManager)

    }

    /**
     * 获取当前应用名称
     */
    fun getAppName(context: Context): String {
        val packageManager = context.packageManager
        // loadLabel returns a CharSequence, which may come from a string resource, so it is turned
        // into a plain String here.
        return packageManager.getApplicationInfo(
            context.packageName, 0
        ).loadLabel(packageManager).toString()
    }

    /**
     * 获取应用版本号
     */
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(
            context.packageName, 0
        ).versionName

    /**
     * 获取应用版本号
     */
    fun getAppVersionCode(context: Context) =
        context.packageManager.getPackageInfo(
            context.packageName, 0
        ).versionCode

    /**
     * 检查是否需要升级
     */
    fun checkNeedUpgrade(
        currentAppVersion: String?,
        netAppVersion: String?
    ): Boolean {
        // A missing or empty version on either side is reported as no upgrade rather than as an
        // error.
        if (currentAppVersion.isNullOrEmpty() || netAppVersion.isNullOrEmpty()) {
            return false
        }
        //格式化版本号
        val currentVersion = currentAppVersion.split("\\.".toRegex()).toTypedArray()
        val netVersion = netAppVersion.split("\\.".toRegex()).toTypedArray()
        // Only the segments both versions share are compared in the loop. Any extra trailing
        // segments are handled after it.
        val minLen = minOf(currentVersion.size, netVersion.size)
        var currentVal: Int
        var netVal: Int
        for (i in 0 until minLen) {
            // Empty segments, as produced by "1..2" or a trailing dot, are skipped and do not
            // decide the result.
            if (currentVersion[i].isNotEmpty() && netVersion[i].isNotEmpty()) {
                // 任一段无法解析时两者都按 -1 处理，跳过该段
                netVal = -1
                currentVal = try {
                    val current = currentVersion[i].toInt()
                    netVal = netVersion[i].toInt()
                    current
                } catch (e: Exception) {
                    -1
                }
                // The first differing numeric segment decides the result. For example, "1.2.9"
                // against "1.10" compares 2 with 10 and returns true, because segments are
                // compared as numbers, not as text.
                if (netVal > currentVal) {
                    return true
                } else if (netVal < currentVal) {
                    return false
                }
            }
        }
        // When all shared segments are equal, a longer net version counts as newer. "1.2" against
        // "1.2.0" gives true, while "1.2.0" against "1.2" gives false.
        return netVersion.size > minLen
    }

    /**
     * 获取设备的推送权限是否已经开启
     */
    fun isNotificationEnabled(context: Context) =
        if (Build.VERSION.SDK_INT >= 19) {
            // Below API 19 notifications are assumed to be on and true is returned without a
            // check.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            true
        }

    /**
     * 是否竖屏
     */
    fun isPortrait(context: Context) =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    /**
     * 获取AndroidManifest application 节点里面的 meta-data 标签
     */
    fun getAppMetaData(context: Context?, key: String?): String {
        if (context == null || TextUtils.isEmpty(key)) {
            return ""
        }
        var resultData: String?
        try {
            // A null PackageManager makes the whole let expression null, so the elvis operator
            // returns "" before resultData is read.
            context.packageManager?.let { it ->
                val applicationInfo = it.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                // Bundle.getString gives null for a missing key and also for a value stored as a
                // non-String type, such as numeric meta-data. Both cases end as "".
                resultData = applicationInfo.metaData?.getString(key) ?: ""
            } ?: return ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        // Reaching this line means the let block assigned resultData, so the !! only runs on a
        // non-empty value.
        return if (resultData.isNullOrEmpty()) "" else resultData!!
    }

    /**
     * 获取应用渠道号，从 AndroidManifest meta-data 中获取
     */
    fun getChannel(context: Context?): String {
        if (context == null) return ""
        var result: String?
        try {
            context.packageManager?.let { it ->
                val applicationInfo = it.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                // This does the same lookup as getAppMetaData, fixed to the "CHANNEL" key.
                result = applicationInfo.metaData?.getString("CHANNEL") ?: ""
            } ?: return ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        return if (result.isNullOrEmpty()) "" else result!!
    }

    /**
     *  获取IMEI
     */
    fun getIMEI(context: Context): String {
        val tm: TelephonyManager? =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        tm?.let {
            // Without READ_PHONE_STATE the device is not queried at all. The error is logged and
            // the method falls through to return "".
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // From API 26 the imei property is used; on older devices deviceId is used
                // instead. From API 29 an ordinary app is refused it, and a phone may have none:
                // both give "".
                val imei = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei
                    else tm.deviceId
                } catch (e: SecurityException) {
                    null
                }
                return imei ?: ""
            } else {
                Log.e("AndroidUtil", "未获得 READ_PHONE_STATE 权限")
            }
        }
        return ""
    }

    /**
     * 跳转AppInfo
     */
    fun goToSetNotification(context: Context) {
        // API 26 and newer, and API 19 to 20, open the app's details page. API 21 to 25 opens the
        // notification settings page, passing the package and uid as extras. Below API 19 no
        // branch matches and nothing is started.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
            }
        }
    }

    /**
     * 权限批量校验
     */
    fun checkPermissions(
        permissions: ArrayList<String>,
        context: Context
    ) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // checkPermission returns true when a permission is denied, so none() is true only when
        // every listed permission is granted. An empty list also gives true. Below API 23
        // permissions are granted at install time, so true is returned.
        permissions.none { checkPermission(it, context) }
    } else {
        true
    }

    /**
     * 权限校验
     */
    fun checkPermission(permission: String, context: Context) =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_DENIED

    /**
     * 判断当前是否使用的 WIFI 网络
     */
    fun isWifiConnected(context: Context): Boolean {

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, and that case reports false.
        val netWorkInfo = cm.activeNetworkInfo
        return netWorkInfo != null && netWorkInfo.type == ConnectivityManager.TYPE_WIFI
    }

}
