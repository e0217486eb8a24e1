/*
 * Shows the app icon, the version, and links to the user and privacy protocol pages, each opened
 * in the shared web view route with a title and URL bundle. A tap counter on the logo reveals the
 * push token label on exactly the tenth tap, and tapping that label copies the token back out.
 * onStop hides the label and zeroes the counter, so the sequence starts over each time the screen
 * returns.
 */
package com.brivonex.mine.ui.aboutus

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.ApiConfig
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivityAboutUsBinding
import com.brivonex.push_export.service.PushService
import com.brivonex.utils.android.AndroidUtil
import com.brivonex.utils.keyboard.ClipboardUtils

class AboutUsActivity : BaseBindingTitleActivity<ActivityAboutUsBinding>() {
    override fun supportNetLayout(): Boolean {
        return false
    }

    override fun initView() {
        rootDelegate.titleBar?.setTitle(getString(R.string.mine_about_us))
    }

    override fun initListener() {
        // Both protocol entries build the same bundle keys under router_bundle; only the title
        // string and the URL differ.
        mBinding.tvAboutUs.clickDelay {
            val bundle = Bundle().apply {
                putString("h5_title", getString(R.string.comm_user_protocol))
                putString("h5_url", ApiConfig.getUserProtocolUrl())
            }
            ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation()
        }

        mBinding.tvPrivacy.clickDelay {
            val bundle = Bundle().apply {
                putString("h5_title", getString(R.string.comm_privacy_protocol))
                putString("h5_url", ApiConfig.getPrivacyProtocolUrl())
            }
            ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation()
        }

        // Tapping the logo ten times reveals the push token
        mBinding.ivLogo.setOnClickListener {
            mLogoClickTimes++

            if (mLogoClickTimes == 10) {
                val pushService: PushService = ARouter.getInstance()
                    .build("/push/PushServiceImp").navigation() as PushService
                val pushToken = pushService.pushToken

                mBinding.tvPushToken.apply {
                    // The label, two spaces, then the token; the copy handler below relies on this
                    // layout to strip the label back off.
                    text = getString(R.string.mine_push_token) + "  " + pushToken
                    visibility = View.VISIBLE
                }
            }
        }

        mBinding.tvPushToken.clickDelay {
            // Recovers the token by removing the label text and the spaces after it set on the tenth logo tap.
            val pushToken = mBinding.tvPushToken.text.toString().replace(getString(R.string.mine_push_token), "").trim()
            ClipboardUtils.copyText(this, pushToken)
            showToast("已将推送token复制到剪贴板")
        }
    }

    /**
     * Counts logo taps since the last onStop; only the logo click listener increments it.
     */
    private var mLogoClickTimes = 0


    override fun initData() {
        mBinding.ivLogo.setImageDrawable(AndroidUtil.getAppIcon(this))
        // Prefixes the version name with V, so a version name of 1.2.0 shows as V1.2.0.
        mBinding.tvVersionName.text = "V${AndroidUtil.getAppVersionName(this)}"
    }

    override fun initViewModel() {}

    override fun onStop() {
        super.onStop()

        mBinding.tvPushToken.visibility = View.GONE
        mLogoClickTimes = 0
    }
}
