/*
 * Shows, for the camera and storage-read permissions, either an activated label or a
 * go-to-settings prompt. Both rows open the same system settings page for this app, because
 * permissions are changed there rather than in the app.
 */
package com.brivonex.mine.ui.privacy

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivityPrivacySettingBinding
import com.brivonex.utils.android.AndroidUtil

/**
 * 隐私设置：相机与存储权限的开启状态，点按去系统设置
 */
class PrivacySettingActivity : BaseBindingTitleActivity<ActivityPrivacySettingBinding>() {

    override fun initView() {
        rootDelegate.titleBar?.setTitle(getString(R.string.mine_privacy_setting))
    }

    override fun initViewModel() {}

    override fun initListener() {
        mBinding.llCamera.clickDelay { goToAppSetting() }
        mBinding.llRead.clickDelay { goToAppSetting() }
    }

    override fun initData() {}

    /**
     * Read on every resume, so a change made in the system settings shows on return.
     */
    override fun onResume() {
        super.onResume()
        mBinding.tvCameraStatus.text = permissionStatus(Manifest.permission.CAMERA)
        mBinding.tvReadStatus.text = permissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    // AndroidUtil.checkPermission is true when the permission is denied.
    private fun permissionStatus(permission: String) = getString(
        if (AndroidUtil.checkPermission(permission, this)) R.string.mine_go_to_set else R.string.mine_activated
    )

    private fun goToAppSetting() {
        // The package: URI names this app, so the details page opens on it directly.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }

    override fun supportNetLayout(): Boolean = false
}
