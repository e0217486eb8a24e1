/*
 * Shows an NCME authorization screen on which the user must tick the protocol checkbox before the
 * agree button does anything. A tap on agree while ticked shows a loading dialog and observes the
 * result of LoginViewModel.accreditNcme. On success it sets hasAgreeNcme on the stored login data,
 * saves it, opens the main activity and closes itself. The agree handler uses mLoginViewModel,
 * which is only assigned in initViewModel, so that must run before any click arrives. The protocol
 * sentence ends in a coloured span that opens the agreement web page through ProtocolClickSpan.
 */
package com.brivonex.login.ui.ncme

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login.R
import com.brivonex.login.databinding.LoginNcmeAccreditBinding
import com.brivonex.login.net.LoginViewModel
import com.brivonex.login_export.service.LoginService
import com.brivonex.utils.android.AndroidUtil
import com.brivonex.utils.toast.BigToast

class AccreditActivity : BaseBindingTitleActivity<LoginNcmeAccreditBinding>() {
    private lateinit var mLoginViewModel: LoginViewModel

    override fun initView() {
        rootDelegate.titleBar?.run {
            leftView.setCompoundDrawablesWithIntrinsicBounds(getDrawables(R.mipmap.commres_close_back_black), null, null, null)
            setTitle(getString(R.string.login_title_login_ncme))
            // The title text is set but hidden; INVISIBLE still keeps its space in the title bar
            // layout.
            titleView.visibility = View.INVISIBLE
        }
        mBinding.ivAppLogo.setImageDrawable(AndroidUtil.getAppIcon(this))
        mBinding.tvAppApply.text = "${AndroidUtil.getAppName(this)} 申请使用"
        initProtocol()
    }

    override fun initViewModel() {
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun initData() {}

    /**
     * 初始化协议文本。
     */
    private fun initProtocol() {
        val builder = SpannableStringBuilder()
        val protocol = "《授权须知》"
        builder.append("我同意医护在线授权NCME的个人基本信息给APP，查看$protocol")
        // The range starts at the prefix length and ends after the six protocol characters, 27 to
        // 33, which is the whole builder, so only the bracketed title is tappable.
        builder.setSpan(ProtocolClickSpan("授权须知"), "我同意医护在线授权NCME的个人基本信息给APP，查看".length, "我同意医护在线授权NCME的个人基本信息给APP，查看".length + protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The grey colour covers the prefix alone, 0 to 27, and does not overlap the blue protocol
        // range.
        builder.setSpan(ForegroundColorSpan(getColors(R.color.C_999999)), 0, "我同意医护在线授权NCME的个人基本信息给APP，查看".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(getColors(R.color.C_1E96E5)), "我同意医护在线授权NCME的个人基本信息给APP，查看".length, "我同意医护在线授权NCME的个人基本信息给APP，查看".length + protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        mBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvProtocol.text = builder
    }

    override fun initListener() {
        mBinding.tvAgree.clickDelay {
            // The image view's selected state serves as the checkbox and is flipped by the
            // listener on ivProtocol.
            if (mBinding.ivProtocol.isSelected) {
                showLoadingDialog()
                mLoginViewModel.accreditNcme("").observe(
                    this,
                    Observer {
                        // The first lambda only hides the loading dialog; the second lambda
                        // reports success and does the navigation.
                        it.handleResponse(
                            {
                                dismissLoadingDialog()
                            },
                            {
                                BigToast.instance.showSuccess("授权成功")
                                // The cast throws ClassCastException if the route resolves to
                                // something other than a LoginService.
                                val loginService = ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
                                var userInfo = loginService.getLoginData()
                                // getLoginData may return null; then the flag is not set, yet
                                // saveLoginData still receives the null.
                                userInfo?.hasAgreeNcme = true
                                loginService.saveLoginData(userInfo)
                                ARouter.getInstance().build("/app/MainActivity").navigation()
                                // Finishing after the navigation keeps this screen out of the back
                                // stack.
                                finish()
                            }
                        )
                    }
                )
            } else {
                showToast("请同意并勾选《授权须知》")
            }
        }

        mBinding.ivProtocol.setOnClickListener {
            mBinding.ivProtocol.isSelected = !mBinding.ivProtocol.isSelected
        }
        mBinding.tvCancel.clickDelay { finish() }
        mBinding.tvToRegister.clickDelay { ARouter.getInstance().build("/login/FirstStepActivity").navigation() }
    }

    override fun supportNetLayout() = false
}
