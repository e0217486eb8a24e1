/*
 * An SMS-code login screen: the user types a phone number and a six-character code, agrees to the
 * protocols, and logs in through LoginViewModel. Every edit of either field and every toggle of
 * the protocol icon runs updateLoginStateUi, which formats the number and decides whether the
 * send-code and login buttons are enabled. A 60-second CountDownTimer keeps the send button locked
 * after a code is sent, and mIsSmsCodeCountDowning tells updateLoginStateUi not to unlock it
 * early. A quick-login number prefetch decides how the title bar looks and, on back, whether to
 * return to QuickLoginActivity or exit login. On success, saveLoginAndGoOn stores the login and
 * routes to the next screen.
 */
package com.brivonex.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.handleResponse
import com.brivonex.bar.OnTitleBarListener
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login.R
import com.brivonex.login.constant.LoginConstants
import com.brivonex.login.databinding.SmsLoginBinding
import com.brivonex.login.util.PhoneNumberFormatter
import com.brivonex.login.net.LoginViewModel
import com.brivonex.login.ui.quick.QuickLoginConfig
import com.brivonex.login_export.data.LoginData
import com.brivonex.login_export.service.LoginService
import com.brivonex.logutil.LogUtil
import com.brivonex.push_export.service.PushService
import com.brivonex.service.app.AppLoginHelper

class SmsLoginActivity : BaseBindingTitleActivity<SmsLoginBinding>(), TextWatcher {

    private lateinit var mLoginViewModel: LoginViewModel
    private lateinit var mTimer: CountDownTimer
    /**
     * True from the first tick until onFinish. updateLoginStateUi reads it so that typing a valid
     * number during the countdown cannot re-enable the send button.
     */
    private var mIsSmsCodeCountDowning = false

    @Autowired(name = "router_bundle")
    @JvmField
    var extras:Bundle? = null
    override fun supportNetLayout(): Boolean {
        return false
    }

    override fun initData() {
    }
    override fun initView() {

        //请求预取号
        QuickLoginConfig.getQuickLogin().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            // A successful prefetch shows only the left back view, whose click runs goBack, so the
            // user can return to quick login.
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                LogUtil.i("token: $YDToken, mobileNumber: $mobileNumber")
                // Views are changed only inside runOnUiThread, since the listener's calling thread
                // is not assumed.
                runOnUiThread {
                    this@SmsLoginActivity.rootDelegate.titleBar?.let {
                        it.leftView.visibility = View.VISIBLE
                        it.titleView.visibility = View.GONE

                        it.title = getString(R.string.login_title_sms_login)
                        it.setOnTitleBarListener(object : OnTitleBarListener {
                            override fun onTitleClick(v: View) {
                                super.onTitleClick(v)

                            }

                            override fun onLeftClick(v: View) {
                                goBack()
                            }

                            override fun onRightClick(v: View) {
                                super.onRightClick(v)

                            }
                        })
                    }

                }
            }

            // When no number can be prefetched, the whole title bar is hidden, so no back button
            // appears.
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                LogUtil.i("token: $YDToken, msg: $msg")
                runOnUiThread {
                    this@SmsLoginActivity.rootDelegate.titleBar?.let {
                        it.visibility = View.GONE
                        it.title = getString(R.string.login_title_sms_login)
                    }
                }
            }
        })

        // Both buttons start disabled, and the protocol starts agreed. updateLoginStateUi is the
        // only place that later enables them from input.
        mBinding.smsCodeText.isEnabled = false
        mBinding.loginText.isEnabled = false
        mBinding.protocolIcon.isSelected = true
        // A stored 11-digit mobile is pre-filled in formatted form, and the buttons are
        // re-evaluated for it.
        if (LoginConstants.instance.mobile.length == 11) {
            PhoneNumberFormatter.format(mBinding.phoneEdit, LoginConstants.instance.mobile)
            updateLoginStateUi()
        }
        // mTimer is lateinit. It must be built here before the send click or onDestroy touch it,
        // or Kotlin throws UninitializedPropertyAccessException.
        initTimer()
        initProtocol()
        initFeedBackTip()
    }


    override fun initViewModel() {
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * 初始化同意用户协议 以及隐私政策
     */
    private fun initProtocol() {
        val ssb = SpannableStringBuilder()
        val userProtocolStr = getString(R.string.login_user_protocol)
        val privacyProtocolStr = getString(R.string.login_privacy_protocol)
        // The offsets below depend on the fixed prefix being 7 characters and on "和" being 1
        // character. With 6-character protocol names, the text is 20 long: user link [7,13), "和"
        // [13,14), privacy link [14,20).
        val clickReadAndAgreeStr = "我已阅读并同意" + userProtocolStr + "和" + privacyProtocolStr
        ssb.append(clickReadAndAgreeStr)
        val userClickSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("h5_title", getString(R.string.login_user_protocol_name))
                bundle.putString("h5_url", ApiConfig.getUserProtocolUrl())
                ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation()
            }

            // Keeps the paint set by the base span but removes the underline. The blue comes from
            // the ForegroundColorSpan set over the same range.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(userClickSpan, 7, 7 + userProtocolStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyClickSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("h5_title", getString(R.string.login_privacy_protocol_name))
                bundle.putString("h5_url", ApiConfig.getPrivacyProtocolUrl())
                ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(
            privacyClickSpan, clickReadAndAgreeStr.length - privacyProtocolStr.length, clickReadAndAgreeStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置文本颜色
        ssb.setSpan(ForegroundColorSpan(getColors(R.color.C_999999)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(getColors(R.color.C_1E96E5)), 7, 7 + userProtocolStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colors only the single "和" between the two links grey, one character before the privacy
        // range starts.
        ssb.setSpan(
            ForegroundColorSpan(getColors(R.color.C_999999)), clickReadAndAgreeStr.length - privacyProtocolStr.length - 1,
            clickReadAndAgreeStr.length - privacyProtocolStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(getColors(R.color.C_1E96E5)), clickReadAndAgreeStr.length - privacyProtocolStr.length,
            clickReadAndAgreeStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        mBinding.protocolText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.protocolText.text = ssb
    }

    private fun initTimer() {
        // 60 s total with 1 s ticks. CountDownTimer also ticks right after start, so the button
        // locks at once. At 45,300 ms left, the label reads the reacquire text plus 45.
        mTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mIsSmsCodeCountDowning = true
                // Disabling on every tick reasserts the lock even if other code enabled the button
                // in between.
                mBinding.smsCodeText.isEnabled = false
                val resText = getString(R.string.login_reacquire) + (millisUntilFinished / 1000).toString()
                mBinding.smsCodeText.text = resText
            }

            override fun onFinish() {
                mIsSmsCodeCountDowning = false
                mBinding.smsCodeText.isEnabled = true
                mBinding.smsCodeText.text = getString(R.string.login_reacquire)
            }
        }
    }


    private fun initFeedBackTip() {
        val tipStr = getString(R.string.login_has_issue_and_feed_back)
        val ssbTip = SpannableStringBuilder(tipStr)
        // The first 6 characters are grey and the rest blue. setSpan throws if the string is
        // shorter than 6.
        ssbTip.setSpan(
            ForegroundColorSpan(getColors(R.color.C_999999)), 0, 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbTip.setSpan(
            ForegroundColorSpan(getColors(R.color.C_1E96E5)), 6, tipStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.feedbackText.text = ssbTip
    }

    override fun initListener() {
        // Both edits share this activity as their TextWatcher, so either change re-runs
        // updateLoginStateUi through afterTextChanged.
        mBinding.phoneEdit.addTextChangedListener(this)
        mBinding.smsCodeEdit.addTextChangedListener(this)
        mBinding.smsCodeText.clickDelay {
            // Clearing the old code fires the watcher, which disables login until a new
            // 6-character code is typed.
            mBinding.smsCodeEdit.setText("")
            mLoginViewModel.sendSmsCode(LoginConstants.instance.getTrimMobile(mBinding.phoneEdit)).observe(this) {
                // The timer starts only on a successful send. A failed request leaves the button
                // usable.
                it.handleResponse(onSuccess = { mTimer.start() })
            }
        }
        mBinding.loginText.clickDelay {
            showLoadingDialog()
            mLoginViewModel.smsLogin(LoginConstants.instance.getTrimMobile(mBinding.phoneEdit), mBinding.smsCodeEdit.text.trim().toString())
                .observe(this) {
                    // The first lambda dismisses the loading dialog. The second receives the
                    // LoginData, saves the mobile for pre-filling, routes onward and closes this
                    // screen.
                    it.handleResponse({ dismissLoadingDialog() }, { loginData ->
                        LoginConstants.instance.saveMobile344(mBinding.phoneEdit)
                        saveLoginAndGoOn(loginData)
                        finish()
                    })
                }
        }
        mBinding.protocolIcon.setOnClickListener {
            // Toggling agreement re-evaluates the login button, since login needs the icon
            // selected.
            it.isSelected = !it.isSelected
            updateLoginStateUi()
        }

        mBinding.feedbackText.clickDelay {
            ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", Bundle().apply {
                putString("h5_title", getString(R.string.comm_about_us_feedback))
                putString("h5_url", ApiConfig.getFeedBackWebUrl())
            }).navigation()

        }
    }

    override fun afterTextChanged(s: Editable?) {
        updateLoginStateUi()
    }

    /**
     * 更新登陆按钮是否可用
     */
    private fun updateLoginStateUi() {
        val inputMobile = LoginConstants.instance.getTrimMobile(mBinding.phoneEdit)
        // Reformats the field only while the trimmed number has 1 to 11 characters. Longer input
        // is left as typed.
        if (inputMobile.isNotEmpty() && inputMobile.length <= 11) {
            PhoneNumberFormatter.format(mBinding.phoneEdit, mBinding.phoneEdit.text.toString())
        }

        // For example, "138 0013 8000" trims to 11 digits, so send is enabled unless counting
        // down. A code of "12345" still keeps login disabled.
        if (inputMobile.length == 11) {//手机号是否满足:开始发送验证码
            if (!mIsSmsCodeCountDowning) {
                mBinding.smsCodeText.isEnabled = true
            }
            val inputSmsCode = mBinding.smsCodeEdit.text.trim()
            // Login needs all three: an 11-digit number, a code of exactly 6 characters after
            // trim, and the protocol selected.
            mBinding.loginText.isEnabled = inputSmsCode.isNotEmpty() && inputSmsCode.length == 6 && mBinding.protocolIcon.isSelected
        } else {
            // The countdown state wins here too, so an invalid number neither enables nor disables
            // the button while it runs.
            if (!mIsSmsCodeCountDowning) {
                mBinding.smsCodeText.isEnabled = false
            }
            mBinding.loginText.isEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onBackPressed() {
        goBack()
    }

    /**
     * Prefetches again to choose the back target. On success the quick-login page is reopened. On
     * error the app's login is exited and this activity is not finished here.
     */
    private fun goBack() {
        QuickLoginConfig.getQuickLogin().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                LogUtil.i("token: $YDToken, mobileNumber: $mobileNumber")
                // Quits any open quick-login activity before routing to QuickLoginActivity.
                QuickLoginConfig.getQuickLogin().quitActivity()
                ARouter.getInstance().build("/login/QuickLoginActivity")
                    .navigation(this@SmsLoginActivity, object : NavigationCallback {
                        override fun onLost(postcard: Postcard) {
                            LogUtil.i("onLost")
                        }

                        override fun onFound(postcard: Postcard) {
                            LogUtil.i("onFound")
                        }

                        override fun onInterrupt(postcard: Postcard) {
                            LogUtil.i("onInterrupt")
                        }

                        // This screen finishes only once the route has arrived, so a lost or
                        // interrupted navigation leaves it open.
                        override fun onArrival(postcard: Postcard) {
                            LogUtil.i("onArrival")
                            finish()
                        }

                    })
            }

            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                LogUtil.i("token: $YDToken, msg: $msg")
                AppLoginHelper.getInstance().exitLogin()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // After cancelling, onFinish is called directly, so the countdown flag and send button end
        // in their idle state.
        mTimer.cancel()
        mTimer.onFinish()
    }

    companion object {
        /**
         * Keeps the login through LoginService, then goes on to what the user has yet to choose:
         * the identity, else the subjects, else the main screen.
         */
        fun saveLoginAndGoOn(loginData: LoginData?) {
            (ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService).saveLoginData(loginData)
            // The push token goes up again, now under this login, so pushes reach its user.
            ARouter.getInstance().navigation(PushService::class.java).savePushToken()
            // A null loginData also picks identity selection, because the ?. yields null, which is
            // not true.
            val path = when {
                loginData?.hasSelectIdentity != true -> "/login/IdentitySelectActivity"
                // loginData is smart-cast to non-null here, as the branch above already handled
                // null. With hasSelectIdentity true and hasSelectSubject null, the subject screen
                // is chosen.
                loginData.hasSelectSubject != true -> "/login/SubjectSelectActivity"
                else -> "/app/MainActivity"
            }
            // Only the route is opened. The caller decides whether to finish itself, as the login
            // click does.
            ARouter.getInstance().build(path).navigation()
        }
    }
}
