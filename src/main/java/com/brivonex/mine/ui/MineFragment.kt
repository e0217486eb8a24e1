/*
 * Runs the mine tab: a header with avatar and nickname, plus entries to messages, collections, the
 * NCME tab, invite, feedback and settings. Taps on the header, messages and collections check
 * loginService and send a logged-out user to login instead; feedback and settings open for anyone.
 * The header and the unread badge are redrawn from loginService and KeyValueStore on every resume
 * and whenever the hidden fragment is shown again. Invite fetches the share options through
 * MineViewModel before showing ShareDialog.
 */
package com.brivonex.mine.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.app_export.event.CheckMainTabEvent
import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commres.clickDelay
import com.brivonex.database.keyvalue.DatabaseKeys
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.image.loader.ImageLoader
import com.brivonex.login_export.service.LoginService
import com.brivonex.mine.R
import com.brivonex.mine.databinding.FragmentMineBinding
import com.brivonex.mine.net.MineViewModel
import com.brivonex.mine.share.ShareDialog
import org.greenrobot.eventbus.EventBus

/**
 * 我的 tab：头像与昵称（未登录时去登录）、消息、收藏、NCME中心、邀请好友、意见反馈、设置
 */
class MineFragment : BaseBindingTitleFragment<FragmentMineBinding>() {

    private lateinit var mMineViewModel: MineViewModel

    /**
     * Looked up by route path on first use; the cast fails if that route does not yield a
     * LoginService.
     */
    private val loginService by lazy {
        ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
    }

    override fun initView() {
        // The page's own header takes the title bar's place.
        rootDelegate.titleBar.visibility = View.GONE
    }

    override fun initViewModel() {
        mMineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun initListener() {
        mBinding.llInfo.clickDelay {
            if (loginService.isLogin()) {
                ARouter.getInstance().build("/mine/UserInfoActivity").navigation()
            } else {
                loginService.gotoLogin()
            }
        }
        mBinding.clMessage.clickDelay {
            if (loginService.isLogin()) {
                ARouter.getInstance().build("/message/MessageActivity").navigation()
            } else {
                loginService.gotoLogin()
            }
        }
        mBinding.tvCollection.clickDelay {
            if (loginService.isLogin()) {
                ARouter.getInstance().build("/mine/MyCollectionActivity").navigation()
            } else {
                loginService.gotoLogin()
            }
        }
        mBinding.tvNcmeCenter.clickDelay {
            // Only a logged-in user whose login data lacks hasAgreeNcme true goes to the accredit
            // screen, and that includes a user with no login data at all. A logged-out user, or
            // one who agreed, gets a CheckMainTabEvent naming the NCME tab.
            if (loginService.isLogin() && loginService.getLoginData()?.hasAgreeNcme != true) {
                ARouter.getInstance().build("/login/AccreditActivity").navigation()
            } else {
                EventBus.getDefault().post(CheckMainTabEvent("MAIN_TAB_NCME"))
            }
        }
        mBinding.tvInviteFriend.clickDelay {
            // Each tap makes a new request, with an observer tied to the view's lifecycle; a null
            // list still opens the dialog, just empty.
            mMineViewModel.getShareData().observe(viewLifecycleOwner) { response ->
                response.handleResponse(onSuccess = {
                    ShareDialog(it ?: arrayListOf()).show(childFragmentManager, "ShareDialog")
                })
            }
        }
        mBinding.tvFeedBack.clickDelay {
            // The web screen takes its title and address from this bundle, passed as
            // router_bundle.
            val bundle = Bundle().apply {
                putString("h5_title", getString(R.string.mine_feedback))
                putString("h5_url", ApiConfig.getFeedBackWebUrl())
            }
            ARouter.getInstance().build("/web/CommWebViewActivity").withBundle("router_bundle", bundle).navigation()
        }
        mBinding.tvSetting.clickDelay {
            ARouter.getInstance().build("/mine/SettingCenterActivity").navigation()
        }
    }

    /**
     * Login, nickname, avatar and the message count may change on other screens, so they are read
     * again whenever the tab shows.
     */
    override fun onResume() {
        super.onResume()
        showUserInfo()
    }

    /**
     * Showing and hiding through fragment transactions does not go through onResume, so the header
     * is refreshed here when the tab becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showUserInfo()
    }

    private fun showUserInfo() {
        val loginData = loginService.getLoginData()
        if (loginService.isLogin()) {
            mBinding.tvNickName.text = loginData?.userName
            ImageLoader.loadImage(requireContext(), loginData?.avatar, mBinding.ivProfile, R.mipmap.mine_default_avatar)
        } else {
            mBinding.tvNickName.text = getString(R.string.mine_login_register)
            mBinding.ivProfile.setImageResource(R.mipmap.mine_default_avatar)
        }
        // A count of 0 or below hides the badge; the text is set either way, so a count of 5 shows
        // as "5".
        val messageCount = KeyValueStore.get(DatabaseKeys.MESSAGE_COUNT, 0)
        mBinding.tvMessageCount.visibility = if (messageCount > 0) View.VISIBLE else View.GONE
        mBinding.tvMessageCount.text = messageCount.toString()
    }

    override fun supportNetLayout(): Boolean = false
}
