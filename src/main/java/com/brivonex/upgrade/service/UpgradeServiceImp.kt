/*
 * checkUpgrade sends this app's version name. onData then compares the server's version with it
 * through AndroidUtil.checkNeedUpgrade before any dialog appears. The dialog's buttons depend on
 * forceUpgrade: a forced dialog can't be cancelled, has no negative button and stays up after the
 * download button. init does nothing.
 */
package com.brivonex.upgrade.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.BaseInterceptor
import com.brivonex.basenet.ResponseObserver
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.upgrade.R
import com.brivonex.upgrade.data.UpgradeData
import com.brivonex.upgrade.net.UpgradeApi
import com.brivonex.upgrade_export.service.UpgradeService
import com.brivonex.utils.android.AndroidUtil
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap

/**
 * Asks the server for the latest version and, when it is newer than this app's, offers it in a
 * dialog whose button opens the download link; a forced upgrade can't be put off.
 */
class UpgradeServiceImp : UpgradeService {

    override fun init(context: Context?) {
    }

    override fun checkUpgrade(activity: Activity) {
        val currentVersion = AndroidUtil.getAppVersionName(activity)
        val map = getHashMap()
        // The body comes out as, for example, {"versionName":"1.2.0"}.
        map["versionName"] = currentVersion
        // A new API instance is built on every check.
        val upgradeApi = ApiFactory.INSTANCE.createApi(UpgradeApi::class.java, ApiConfig.baseUrl, BaseInterceptor())
        ApiFactory.INSTANCE.toSubscribe(upgradeApi.checkUpgrade(JsonUtil.parseMapToJson(map)), object : ResponseObserver<UpgradeData>() {
            override fun onFinish() {
            }

            override fun onData(data: UpgradeData?) {
                // A null answer, or a version that checkNeedUpgrade rejects, shows nothing.
                if (data != null && AndroidUtil.checkNeedUpgrade(currentVersion, data.versionName)) {
                    showUpgradeDialog(activity, data)
                }
            }
        })
    }

    private fun showUpgradeDialog(activity: Activity, data: UpgradeData) {
        // A null forceUpgrade counts as not forced.
        val force = data.forceUpgrade == true
        val builder = CommDialog.CommDialogBuilder(activity)
            .setTitle(activity.getString(R.string.upgrade_title, data.versionName))
            .setMessage(data.upgradeDesc)
            .setCancelable(!force)
            .setCanceledOnTouchOutside(!force)
            .setPositiveButton(activity.getString(R.string.upgrade_confirm), DialogHost.OnDialogClickListener {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadUrl)))
                // A forced dialog stays up, so returning from the download still finds it.
                if (!force) it.dismiss()
            })
        // Without this button, and with cancelling off, a forced dialog has no other way to close.
        if (!force) {
            builder.setNegativeButton(DialogHost.OnDialogClickListener { it.dismiss() })
        }
        builder.show()
    }
}
