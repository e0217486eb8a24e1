/*
 * Pages are fetched through CourseViewModel and handed to the base list's observer, which fills
 * the adapter. The first load waits for lazyInit. Refresh, load-more and network retry all go
 * through getData with the base class's current page.
 */
package com.brivonex.course.ui.collection

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.brivonex.commlib.base.activity.BaseListFragment
import com.brivonex.course.R
import com.brivonex.course.data.CourseCollectionItemData
import com.brivonex.course.net.CourseViewModel
import com.brivonex.course.ui.CoursePage

/**
 * The courses the user has collected, a page at a time; a tap opens the course's page.
 */
class CourseCollectionFragment : BaseListFragment<CourseCollectionItemData>() {

    private lateinit var mViewModel: CourseViewModel

    override fun initRecyclerView() {
        listAdapter = CourseCollectionAdapter(R.layout.course_collection_item, ArrayList())
        recyclerView?.adapter = listAdapter
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as CourseCollectionItemData
            CoursePage.open(data.coursesId, data.title)
        }
        // Retry clears the network error layout first, then asks again for the same page.
        rootDelegate.setNetRetryClick(View.OnClickListener {
            rootDelegate.showContent()
            getData()
        })
    }

    override fun initViewModel() {
        rootDelegate.titleBar?.visibility = View.GONE
        mViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
    }

    override fun lazyInit() {
        getData()
    }

    override fun refreshAndLoadMoreData() {
        getData()
    }

    private fun getData() {
        // Each call starts a new request and observes its result with the fragment as owner.
        mViewModel.getCollectionCourseList(page).observe(this, getListObserver())
    }
}
