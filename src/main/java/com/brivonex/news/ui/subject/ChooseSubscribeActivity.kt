/*
 * Loads every subject, splits the subjects into a subscribed and an unsubscribed group held in
 * subscribeMap, and hands the map to the channel view. The loading view shows while the subjects
 * load; a failure shows the error view, whose retry loads again. Saving sends the ids of the first
 * group and closes the screen once the server accepts them.
 */
package com.brivonex.news.ui.subject

import androidx.lifecycle.ViewModelProvider
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.channel.ChannelItem
import com.brivonex.commres.clickDelay
import com.brivonex.news.R
import com.brivonex.news.binding.NewsActivityChooseSubscribeBinding
import com.brivonex.news.data.SubjectItemData
import com.brivonex.news.net.NewsViewModel

/**
 * Choosing the subscribed subjects: the first group holds the subscribed ones, a tap moves a
 * subject from one group to the other, and the title bar's right button saves the first group.
 */
class ChooseSubscribeActivity : BaseBindingTitleActivity<NewsActivityChooseSubscribeBinding>() {

    private lateinit var viewModel: NewsViewModel

    /**
     * Insertion order is kept, so the subscribed group is always the first value, which
     * saveSubjects relies on.
     */
    private val subscribeMap = LinkedHashMap<String, List<ChannelItem>>()

    override fun initView() {
        rootDelegate.titleBar.title = getString(R.string.news_title_choose_subscribe)
        rootDelegate.titleBar.rightView.text = getString(R.string.news_save)
        rootDelegate.setNetRetryClick {
            rootDelegate.showLoading()
            loadSubjects()
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun initListener() {
        rootDelegate.titleBar.rightView.clickDelay { saveSubjects() }
    }

    override fun initData() {
        rootDelegate.showLoading()
        loadSubjects()
    }

    override fun supportNetLayout() = true

    private fun loadSubjects() {
        // Keys are the group titles, so a reload assigns the same keys again and replaces the
        // groups instead of adding more.
        viewModel.getSubjectList().observe(this) { response ->
            response.handleResponse(onSuccess = { data ->
                subscribeMap[getString(R.string.news_my_subscribe)] = channels(data?.userTagSubscribedList, true)
                subscribeMap[getString(R.string.news_more_subject)] = channels(data?.userTagUnsubscribedList, false)
                mBinding.channelView.setChannelAdapter(ChannelAdapter(subscribeMap))
                rootDelegate.showContent()
            }, onError = { status, _ -> rootDelegate.showError(status) })
        }
    }

    /**
     * A null list becomes an empty group; each item keeps its SubjectItemData in obj so that
     * saving can read the id back.
     */
    private fun channels(subjects: List<SubjectItemData>?, selected: Boolean): List<ChannelItem> =
        subjects.orEmpty().mapTo(ArrayList()) { ChannelItem(it.name, it, selected) }

    private fun saveSubjects() {
        // Before the subjects have loaded, the map is empty and the tap does nothing.
        val subscribed = subscribeMap.values.firstOrNull() ?: return
        val ids = subscribed.mapTo(ArrayList()) { (it.obj as SubjectItemData).id }
        // The screen closes only after a successful answer.
        viewModel.setSubjectList(ids).observe(this) { response ->
            response.handleResponse(onSuccess = { finish() })
        }
    }
}
