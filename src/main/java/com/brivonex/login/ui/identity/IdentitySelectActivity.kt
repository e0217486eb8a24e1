/*
 * Loads the user's identity options from LoginViewModel, lets the user pick exactly one and
 * submits that choice. initView builds the adapter around the shared mIdentityList. initData
 * refills that list from the server. initListener tracks the pick in both mSelectBean and each
 * item's hasSelect flag. mAdapter is lateinit and created in initView, so initView has to run
 * before the other two.
 */
package com.brivonex.login.ui.identity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.login.R
import com.brivonex.login.data.IdentityItemData
import com.brivonex.login.databinding.LoginIdentityActivityBinding
import com.brivonex.login.net.LoginViewModel
import com.brivonex.login_export.service.LoginService

class IdentitySelectActivity : BaseBindingTitleActivity<LoginIdentityActivityBinding>() {

    private lateinit var loginViewModel: LoginViewModel

    private lateinit var mAdapter: IdentityAdapter

    /**
     * The adapter keeps this same list instance, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the view without a new adapter.
     */
    private val mIdentityList = arrayListOf<IdentityItemData>()
    /**
     * Stays null until an item is tapped, and is reset to null when the server returns no
     * identities.
     */
    private var mSelectBean: IdentityItemData ?= null

    override fun initView() {
        rootDelegate.titleBar?.setTitle("用户身份选择")
        rootDelegate.titleBar?.visibility = View.GONE
        rootDelegate.showContent()
        // Retry shows the content again and calls initData, which starts a new observation of the
        // identity list.
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showContent()
            initData()
        })

        mAdapter = IdentityAdapter(R.layout.login_identity_item,mIdentityList)
        mBinding.recyclerView.adapter = mAdapter

        // Next stays disabled until the user taps an item.
        mBinding.tvNext.setEnabled(false)
    }

    override fun initViewModel() {
        loginViewModel =
            ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun initData() {
        loginViewModel.getUserIdentityList().observe(this, Observer {
            it.handleResponse({
                rootDelegate.showContent()
            },{
                mIdentityList.clear()
                val data = it
                // The list was already cleared above, so on a null or empty result the recycler
                // ends up empty, the selection is dropped and an error image is shown.
                if(data == null || data.isEmpty()){
                    mSelectBean = null
                    rootDelegate.showErrorImage(null, "服务器返回数据为空，请刷新重试")
                }else{
                    mIdentityList.addAll(data)
                }
                mAdapter.notifyDataSetChanged()
            },{ status, _ ->
                rootDelegate.showError(status)
            })
        })
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mSelectBean = mIdentityList[position]
            // Keeps single choice: every flag is cleared and then only the tapped one is set.
            // Tapping position 2 after position 0 leaves only item 2 marked.
            for(index in mIdentityList.indices){
                mIdentityList[index].hasSelect = false
            }
            mIdentityList[position].hasSelect = true
            mAdapter.notifyDataSetChanged()
            mBinding.tvNext.setEnabled(true)
        }

        mBinding.tvNext.clickDelay {
            // The check also rejects a selected item whose code is null, so the two !! below
            // cannot throw.
            if(mSelectBean == null || mSelectBean?.code == null){
                showToast("请选择您的身份")
                return@clickDelay
            }

            showLoadingDialog()
            loginViewModel.updateUserIdentity(mSelectBean!!.code!!).observe(this, Observer {
                it.handleResponse({
                    dismissLoadingDialog()
                },{//success
                    val loginService = (ARouter.getInstance()
                        .build("/login/LoginServiceImp")
                        .navigation()) as LoginService
                    // Marks the stored login data as having an identity and records the chosen
                    // name before moving to the main screen.
                    val loginData = loginService.getLoginData()
                    loginData?.hasSelectIdentity = true
                    loginData?.identity = mSelectBean?.name
                    loginService.saveLoginData(loginData)

                    ARouter.getInstance().build("/app/MainActivity").navigation()
                    // Finishing removes this screen, so Back from the main screen does not return
                    // here.
                    finish()
                })
            })

        }

    }

    override fun supportNetLayout(): Boolean = true

}
