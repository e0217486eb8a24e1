/*
 * Second step of the NCME account form. It shows the mobile number from LoginConstants, an
 * agreement text with a clickable span, and a tick box. Next checks the password, its repeat and
 * the tick in that order before going back to the authorization screen.
 */
package com.brivonex.login.ui.ncme

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login.R
import com.brivonex.login.constant.LoginConstants
import com.brivonex.login.databinding.LoginNcmeSecondStepBinding

/**
 * NCME 账号第二步：本机号码、两次输入的密码和《授权须知》的勾选，通过后回到授权页
 */
class SecondStepActivity : BaseBindingTitleActivity<LoginNcmeSecondStepBinding>() {

    override fun initView() {
        rootDelegate.titleBar.title = getString(R.string.login_title_ncme_register)
        mBinding.tvPhoneNum.text = LoginConstants.instance.mobile
        // LinkMovementMethod is what lets the ProtocolClickSpan in this text react to taps.
        mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The span covers only the bracketed title that is appended, so only that part of the
        // sentence is clickable.
        mBinding.tvProtocol.text = SpannableStringBuilder("我已阅读并同意")
            .append("《授权须知》", ProtocolClickSpan("授权须知"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun initViewModel() {}

    override fun initListener() {
        // The tick box keeps its state in the view's selected flag, which Next reads. Each tap
        // flips it.
        mBinding.ivProtocol.setOnClickListener { it.isSelected = !it.isSelected }
        mBinding.tvNext.clickDelay {
            val password = mBinding.etPassWord.text.toString()
            // The checks stop at the first failure. On success, CLEAR_TOP with SINGLE_TOP brings
            // back an existing AccreditActivity and closes the steps above it instead of stacking
            // a new one.
            when {
                password.isEmpty() -> showToast("请输入密码")
                // The passwords are compared untrimmed, so a trailing space in one of them counts
                // as a mismatch.
                password != mBinding.etPassWordAgain.text.toString() -> showToast("两次输入的密码不一致")
                !mBinding.ivProtocol.isSelected -> showToast("请同意并勾选《授权须知》")
                else -> ARouter.getInstance().build("/login/AccreditActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(this)
            }
        }
    }

    override fun initData() {}

    override fun supportNetLayout() = false
}
