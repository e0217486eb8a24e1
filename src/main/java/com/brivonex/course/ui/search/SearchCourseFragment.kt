/*
 * The current keyword lives in mSearchText and the page number in the base list's page. lazyInit
 * takes the keyword from the arguments and runs the first search, and the event handler replaces
 * the keyword. Refresh, load-more and retry reuse both values, and every search goes through
 * getSearchCourseList into the base list observer.
 */
package com.brivonex.course.ui.search

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.course.R
import com.brivonex.course.data.CourseSearchItemData
import com.brivonex.course.net.CourseViewModel
import com.brivonex.course.ui.CoursePage
import com.brivonex.logutil.LogUtil
import com.brivonex.news_export.constant.NewsConstants
import com.brivonex.news_export.event.SearchTabEvent
import com.brivonex.service.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The course tab of the search screen: the keyword comes in the "search_keyword" argument, and a
 * new one in SearchTabEvent; a tap opens the course's page.
 */
@Route
class SearchCourseFragment : BaseListFragment<CourseSearchItemData>() {

    /**
     * Null until initViewModel runs; a search asked for before then is skipped by the safe call.
     */
    private var mViewModel: CourseViewModel? = null
    private var mSearchText = ""

    override fun initRecyclerView() {
        setEmptyText(getString(R.string.course_search_empty_tip))
        listAdapter = CourseSearchAdapter(R.layout.course_search_item, ArrayList())
        recyclerView?.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as CourseSearchItemData
            CoursePage.open(data.coursesId, data.title)
        }
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showContent()
            getSearchCourseList()
        })
    }

    override fun refreshAndLoadMoreData() {
        getSearchCourseList()
    }

    override fun lazyInit() {
        // If the argument is missing, the current text is kept and the search still runs.
        arguments?.getString(NewsConstants.BUNDLE_SEARCH_KEYWORD)?.let {
            mSearchText = it
            LogUtil.i("mSearchText: $mSearchText")
        }
        getSearchCourseList()
    }

    /**
     * Delivered on the main thread, so the list and page can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: SearchTabEvent) {
        // An event with no content changes nothing and triggers no search.
        event.searchContent?.let {
            mSearchText = it
            // A new keyword restarts paging: after scrolling to page 3, the next request for the
            // new word asks for page 1.
            page = 1
            getSearchCourseList()
        }
    }

    private fun getSearchCourseList() {
        mViewModel?.searchCourseList(mSearchText, page)?.observe(this, getListObserver())
    }

    override fun initViewModel() {
        rootDelegate.titleBar?.visibility = View.GONE
        mViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
    }
}
