/*
 * Shows the interaction message list and sends taps to either the discussion detail screen or the
 * article detail screen. initViewModel must set mMessViewModel before lazyInit or
 * refreshAndLoadMoreData call loadData, because loadData does nothing while it is null. Each load
 * asks the view model for the base class's current page and hands the result to the base list
 * observer. Before navigating, each tap checks the deletion flags and shows a toast instead when
 * the target is gone.
 */
package com.brivonex.message.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.message.R
import com.brivonex.message.data.InteractMessageData
import com.brivonex.message.net.MessViewModel
import com.brivonex.message.ui.adapter.InteractMessageAdapter
import com.brivonex.message_export.constant.MsgClickEvent
import com.brivonex.message_export.router.MessageRouterPath
import com.brivonex.news_export.constant.NewsClickEvent
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.toast.util.ToastUtils

class InteractMessageFragment : BaseListFragment<InteractMessageData>() {

    private var mMessViewModel: MessViewModel? = null
    /**
     * This is the backing list handed to the adapter.
     */
    private var messageList = arrayListOf<InteractMessageData>()

    companion object {
        fun newInstance(): InteractMessageFragment {
            return InteractMessageFragment()
        }
    }

    override fun initRecyclerView() {
        setEmptyImage(R.mipmap.mess_no_message)
        setEmptyText(getString(R.string.mess_no_message))
        // From the network error screen, retry shows the loading state and reloads the current
        // page.
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showLoading()
            loadData()
        })
        listAdapter = InteractMessageAdapter(R.layout.mess_item_interact, messageList)
        recyclerView?.setAdapter(listAdapter)
        // Registering tv_article here is what lets the child click listener below receive taps on
        // that view.
        listAdapter.addChildClickViewIds(R.id.tv_article)
        listAdapter.setOnItemClickListener { adapter, _, position ->
            // 跳转评论详情
            val data = adapter.getItem(position) as InteractMessageData
            // Article deletion is checked first, so a deleted article shows its own toast even
            // when the comment or reply is also deleted.
            if (data.articleIsDeleted == 1) {
                ToastUtils.show(getString(R.string.comm_article_has_deleted))
            } else if (data.commentIsDeleted == 1 || data.replyIsDeleted == 1) {
                ToastUtils.show(getString(R.string.comm_comment_has_deleted))
            } else {
                val args = Bundle()
                // The detail screen opens on the root comment rather than the tapped reply, tagged
                // with the interaction message source.
                args.putString("comment_id", data.rootCommentId)
                args.putString(NewsConstants.ARTICLE_FLOW_SOURCE, MsgClickEvent.INTERACT_MESSAGE)
                ARouter.getInstance().build(MessageRouterPath.DISCUSSION_DETAILS_ACTIVITY).withBundle("router_bundle", args)
                    .navigation()
            }
        }
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as InteractMessageData
            when (view.id) {
                R.id.tv_article -> {
                    if (data.articleIsDeleted == 1) {
                        ToastUtils.show(getString(R.string.comm_article_has_deleted))
                    } else {
                        // The article click is reported just before navigating and is skipped for
                        // deleted articles.
                        NewsClickEvent.INSTANCE.articleClickEvent(
                            data.articleId,
                            data.subjectNameList,
                            MsgClickEvent.INTERACT_MESSAGE,
                            null
                        )
                        val args = Bundle()
                        args.putString(NewsConstants.ARTICLE_ID, data.articleId)
                        args.putString(NewsConstants.ARTICLE_FLOW_SOURCE, MsgClickEvent.INTERACT_MESSAGE)
                        ARouter.getInstance().build("/news/ArticleDetailsActivity").withBundle("router_bundle", args)
                            .navigation()
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        loadData()
    }

    override fun refreshAndLoadMoreData() {
        loadData()
    }

    private fun loadData() {
        // page comes from the base class, so this one call serves the first load, refresh and load
        // more.
        mMessViewModel?.getInteractMessageList(page)?.observe(this, getListObserver())
    }

    override fun initViewModel() {
        mMessViewModel = ViewModelProvider(this).get(MessViewModel::class.java)
    }
}
