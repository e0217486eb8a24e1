/*
 * Fills the introduction tab from the detail in liveHolder, so LiveHolder.detail must be set
 * before the fragment's views are made, or currentDetail() throws. The view model is taken from
 * the activity, so requests here share the instance the room screen uses. Collect and subscribe
 * first pass checkLogin, then show a loading dialog and hand the result to observers, which have
 * hideLoading and showSubscribeSuccess to call. The share list fetched in initViewModel is kept
 * for showShareDialog.
 */
package com.brivonex.live.ui.detail.bottombar

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.commres.clickDelay
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.live.R
import com.brivonex.live.binding.LiveIntroduceFragmentBinding
import com.brivonex.live.data.LiveDetailData
import com.brivonex.live.net.LiveViewModel
import com.brivonex.login_export.service.LoginService
import com.brivonex.utils.os.DensityUtil
import com.brivonex.wechat_export.data.ShareDialogData

/**
 * The introduction tab with the bottom bar: title, introduction (expand / pick up), speakers,
 * collect, share and subscribe.
 */
class BottomBar : BaseBindingTitleFragment<LiveIntroduceFragmentBinding>() {

    private val viewModel by lazy { ViewModelProvider(requireActivity())[LiveViewModel::class.java] }
    private val speakerAdapter = SpeakerAdapter()
    private var shareList: ArrayList<ShareDialogData>? = null

    override fun supportNetLayout(): Boolean = false

    override fun initView() {
        rootDelegate.titleBar?.visibility = View.GONE
        val detail = liveHolder.currentDetail()
        mBinding.tvLiveTitle.text = detail.title
        // A null introduction loads as an empty page instead of failing.
        mBinding.webView.loadDataWithBaseURL(null, detail.introduces ?: "", "text/html", "utf-8", null)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = speakerAdapter
        speakerAdapter.setList(detail.speakerList)
        mBinding.ivCollection.isSelected = detail.isFavorites
        // A live not begun yet and not subscribed offers the subscription instead of the bar.
        val canSubscribe = detail.liveStatus == 0 && !detail.hasSubscribe
        mBinding.tvSubscribe.visibility = if (canSubscribe) View.VISIBLE else View.GONE
        mBinding.llBottomContainer.visibility = if (canSubscribe) View.GONE else View.VISIBLE
        // Starts collapsed, so the expand link is the one shown first.
        pickUpIntroduce(true)
    }

    override fun initViewModel() {
        val detail = liveHolder.currentDetail()
        viewModel.getShareData(detail.id, detail.roomId).observe(viewLifecycleOwner, ShareDataObserver(this))
    }

    override fun initListener() {
        mBinding.llCollection.clickDelay {
            if (!checkLogin()) return@clickDelay
            // The current state is read from the icon's selection, the request asks for its
            // opposite, and the observer gets the old state; a collected live sends false.
            val collected = mBinding.ivCollection.isSelected
            showLoadingDialog()
            viewModel.collectLive(liveHolder.currentDetail().id, !collected)
                .observe(viewLifecycleOwner, CollectionObserver(this, collected))
        }
        mBinding.tvSubscribe.clickDelay {
            if (!checkLogin()) return@clickDelay
            val detail = liveHolder.currentDetail()
            showLoadingDialog()
            // A null room id is sent as an empty string.
            viewModel.subscribe(detail.id, detail.roomId ?: "").observe(viewLifecycleOwner, SubscribeObserver(this))
        }
        mBinding.llShare.clickDelay { showShareDialog() }
        mBinding.tvExpandIntroduce.clickDelay { pickUpIntroduce(false) }
        mBinding.tvPickUpIntroduce.clickDelay { pickUpIntroduce(true) }
        speakerAdapter.setOnItemClickListener { _, _, position ->
            SpeakerInfoDialog.newInstance(speakerAdapter.getItem(position))
                .show(childFragmentManager, "speaker")
        }
    }

    /** Picked up, the introduction shows a few lines; expanded, all of it. */
    private fun pickUpIntroduce(pickUp: Boolean) {
        // The height is 60 dp converted to pixels when picked up and WRAP_CONTENT otherwise, and
        // only one of the two links shows at a time.
        mBinding.webView.layoutParams = mBinding.webView.layoutParams.apply {
            height = if (pickUp) DensityUtil.INSTANCE.dp2px(requireContext(), 60) else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mBinding.tvExpandIntroduce.visibility = if (pickUp) View.VISIBLE else View.GONE
        mBinding.tvPickUpIntroduce.visibility = if (pickUp) View.GONE else View.VISIBLE
    }

    /**
     * True only when the login service is found and reports a login; otherwise it asks the
     * service, if there is one, to open the login screen, and the click goes no further.
     */
    private fun checkLogin(): Boolean {
        val loginService = ARouter.getInstance().navigation(LoginService::class.java)
        if (loginService?.isLogin() == true) return true
        loginService?.gotoLogin()
        return false
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    fun setShareDataList(list: ArrayList<ShareDialogData>?) {
        shareList = list
    }

    /**
     * Before the share data is stored, or when it is null, an empty list is passed, and the dialog
     * then offers only the poster entry it appends.
     */
    fun showShareDialog() {
        LiveShareDialog(shareList ?: ArrayList()).show(childFragmentManager, "share")
    }

    /** The subscription took: the start time and the SMS reminder. */
    fun showSubscribeSuccess(startTime: String) {
        CommDialog.CommDialogBuilder(requireActivity()).setTitle(getString(R.string.live_subscription_success))
            .setMessage(getString(R.string.live_subscribe_time_tip, startTime))
            .setPositiveButton(getString(R.string.live_i_know), DismissClickListener).show()
    }

    companion object {
        /** The detail on screen, for the tabs of the room. */
        val liveHolder = LiveHolder()
    }
}

/**
 * One instance for the whole process, reached through BottomBar's companion; each bindDetail
 * replaces its detail, and currentDetail() throws a NullPointerException while it is null.
 */
class LiveHolder {
    var detail: LiveDetailData? = null

    fun currentDetail(): LiveDetailData = detail!!
}
