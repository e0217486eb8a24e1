/*
 * First step of the NCME account form. The Next button checks the name, then the ID number. It
 * opens the second step only when both pass, and shows a toast for the first failure.
 */
package com.brivonex.login.ui.ncme

import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login.R
import com.brivonex.login.databinding.LoginNcmeFirstStepBinding

/**
 * NCME 账号第一步：姓名和身份证号，填好后进入第二步
 */
class FirstStepActivity : BaseBindingTitleActivity<LoginNcmeFirstStepBinding>() {

    override fun initView() {
        rootDelegate.titleBar.title = getString(R.string.login_title_ncme_register)
    }

    override fun initViewModel() {}

    override fun initListener() {
        mBinding.tvNext.clickDelay {
            when {
                getTrimText(mBinding.etName).isEmpty() -> showToast("请输入姓名")
                // matches needs the whole trimmed input to fit, so exactly 18 characters are
                // accepted. A lowercase x is accepted as well.
                !ID_CARD.matches(getTrimText(mBinding.etIdCard)) -> showToast("请输入正确的身份证号")
                else -> ARouter.getInstance().build("/login/SecondStepActivity").navigation(this)
            }
        }
    }

    override fun initData() {}

    /**
     * The screen has no network layout, since it only validates local input.
     */
    override fun supportNetLayout() = false

    companion object {
        /** A mainland ID card number: 17 digits, then a check digit or X. */
        private val ID_CARD = Regex("\\d{17}[\\dXx]")
    }
}
