/*
 * Builds the settings screen, where each row either opens another screen, shows a dialog, opens
 * the system notification settings or clears the cache. The base class's hooks set the title,
 * create the view model, attach click handlers and fill in the cache size. Signing out goes
 * through a bottom dialog, then a view model request with the stored refresh token. Only a
 * successful response clears the local session and closes the screen.
 */
package com.brivonex.mine.ui.setting

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.login_export.service.LoginService
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivitySettingCenterBinding
import com.brivonex.mine.net.MineViewModel
import com.brivonex.utils.android.AndroidUtil
import com.brivonex.utils.cache.CacheUtil

class SettingCenterActivity : BaseBindingTitleActivity<ActivitySettingCenterBinding>() {

    /**
     * Set in initViewModel; the sign-out handler reads it, so it must be set before that button
     * can be tapped.
     */
    private lateinit var mMineViewModel: MineViewModel

    override fun initView() {
        rootDelegate.titleBar?.setTitle(getString(R.string.mine_setting_center))
    }

    override fun initViewModel() {
        mMineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun initListener() {
        mBinding.tvAboutUs.clickDelay {
            ARouter.getInstance().build("/mine/AboutUsActivity").navigation()
        }

        mBinding.tvPrivacySetting.clickDelay {
            ARouter.getInstance().build("/mine/PrivacySettingActivity").navigation()
        }

        mBinding.tvLogoutAccount.clickDelay {
            CommDialog.CommDialogBuilder(this)
                .setTitle(getString(R.string.mine_logout_account_hint))
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(getString(R.string.mine_ok), object : DialogHost.OnDialogClickListener {
                    override fun onClick(dialog: DialogHost) {
                        dialog.dismiss()
                    }
                }).show()
        }

        mBinding.tvExitLogin.clickDelay {
            // A full-width dialog at the bottom of the screen, using its own layout. Its buttons
            // are found and wired in onViewCreated, because the layout's views exist only at that
            // point.
            CommDialog.CommDialogBuilder(this).setLayoutResId(R.layout.mine_dialog_exit_login)
                .setStyle(R.style.bottom_anim_dialog)
                .setViewCallback(object : DialogHost.OnViewCreatedListener {
                    override fun onViewCreated(dialog: DialogHost, view: View, layoutId: Int) {
                        val tvOk = view.findViewById<TextView>(R.id.tv_ok)
                        tvOk.clickDelay {
                            val loginService =
                                ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService

                            // If there is no login data, the refresh token passed here is null.
                            // The observer is bound to the activity, so the success callback can
                            // run after the dialog is gone.
                            mMineViewModel.logout(loginService.getLoginData()?.refreshToken)
                                .observe(this@SettingCenterActivity, Observer { response ->
                                    response.handleResponse(onSuccess = {
                                        loginService.logout()
                                        finish()
                                    })
                                })
                            // The dialog closes right away, without waiting for the sign-out
                            // response.
                            dialog.dismiss()
                        }
                        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                        tvCancel.clickDelay {
                            dialog.dismiss()
                        }
                    }
                }).setCanceledOnTouchOutside(true).setGravity(Gravity.BOTTOM).setWidthRatio(1.0f).show()
        }

        mBinding.llNotice.clickDelay {
            AndroidUtil.goToSetNotification(this)
        }

        mBinding.llClearCache.clickDelay {
            CacheUtil.clearAllCache(this)
            // The label is set to a fixed zero value instead of measuring the cache again.
            mBinding.tvCache.text = "0KB"
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the label is updated after the user comes back from the system
        // notification settings opened above.
        if (AndroidUtil.isNotificationEnabled(this)) {
            mBinding.tvNotice.text = getString(R.string.mine_activated)
        } else {
            mBinding.tvNotice.text = getString(R.string.mine_go_to_set)
        }
    }

    override fun initData() {
        mBinding.tvCache.text = CacheUtil.getTotalCacheSize(this)
    }

    override fun supportNetLayout(): Boolean {
        return false
    }
}
