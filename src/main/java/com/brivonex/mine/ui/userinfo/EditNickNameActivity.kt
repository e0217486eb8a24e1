/*
 * Screen for editing the user's nickname. Tapping the title bar's right-hand view checks the
 * trimmed input, then asks the view model to change the name and watches the returned result with
 * an inner observer. On success, the observer copies the returned userName into the cached login
 * data and saves it through the login service found via ARouter. It then sets RESULT_OK and
 * finishes. The lifecycle and key overrides wrap each super call with performance-agent hooks.
 */
package com.brivonex.mine.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.login_export.data.LoginData
import com.brivonex.login_export.service.LoginService
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivityEditNicknameBinding
import com.brivonex.mine.net.MineViewModel
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.string.StringUtil
import com.brivonex.utils.toast.BigToast

/**
 * @Description 编辑昵称
 */
class EditNickNameActivity : BaseBindingTitleActivity<ActivityEditNicknameBinding>(),
    View.OnClickListener {

    // Trace unit used by the performance monitoring agent
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Must be assigned by initViewModel before onClick runs, otherwise reading this lateinit
     * property throws.
     */
    private lateinit var mMineViewModel: MineViewModel
    override fun initView() {
        rootDelegate.titleBar?.apply {
            setTitle(getString(R.string.mine_edit_nick))
            rightView.text = getString(R.string.comm_complete)
            rightView.setTextColor(getColors(R.color.C_1E96E5))
            // Passes the activity itself as the listener, so a tap on the "complete" view lands in
            // onClick.
            rightView.setOnClickListener(this@EditNickNameActivity)
        }

    }

    override fun initListener() {
    }

    override fun initData() {
    }

    /**
     * Only the title bar's right view is registered, so v is not checked. Each of the three exit
     * paths closes the agent's click event and reports the click to analytics before leaving,
     * keeping enter and exit paired.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Trimmed first, so input of only spaces counts as empty, and "Tom " is submitted as
        // "Tom".
        val nickName = mBinding.etNick.text.toString().trim()
        if (nickName.isEmpty()) {
            ToastUtils.show(getString(R.string.mine_min_nick_tip))
            NBSActionInstrumentation.onClickEventExit()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Anything StringUtil does not accept under this check is refused locally and never
        // reaches the network.
        if (!StringUtil.isChineseEnglishNumberString(nickName)) {
            ToastUtils.show(getString(R.string.mine_nick_invalid_tip))
            NBSActionInstrumentation.onClickEventExit()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // The dialog stays up until the observer's first handleResponse callback dismisses it.
        showLoadingDialog("")
        // Each accepted click starts a new request and attaches a new observer tied to this
        // activity's lifecycle.
        mMineViewModel.modifyNickName(nickName).observe(this,  NickNameResultObserver())
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun initViewModel() {
        mMineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun supportNetLayout(): Boolean {
        return false
    }

    /**
     * Tracing starts before super.onCreate so the base class's setup is inside the measured
     * creation span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    private inner class NickNameResultObserver :
        Observer<Response<LoginData>> {

        override fun onChanged(data: Response<LoginData>) {
            handleResponse(data)
        }

        private fun handleResponse(response: Response<LoginData>) {
            // The first lambda dismisses the loading dialog. The second holds the success steps.
            response.handleResponse({
                dismissLoadingDialog()
            }, {
                BigToast.instance.showSuccess(getString(R.string.comm_modify_success))
                val loginService =
                    ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
                val changeUserInfo = loginService.getLoginData()
                // userName is overwritten only when the response carries data. If getLoginData
                // returned null, saveLoginData still receives that null.
                response.data?.let {
                    changeUserInfo?.userName = it.userName
                }
                loginService.saveLoginData(changeUserInfo)
                // The result intent carries no extras, so the new name is reachable only through
                // the saved login data.
                val intent = Intent()
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
        }
    }
}
