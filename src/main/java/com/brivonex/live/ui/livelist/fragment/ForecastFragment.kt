/*
 * Shows a paged list of upcoming live broadcasts grouped under date header rows, and lets the user
 * open a broadcast or subscribe to it. initView binds a two-type adapter (broadcast items and
 * LiveTimeData headers) to the shared multiList. lazyInit fetches one page through the view model
 * and hands its rows to updateLiveList, which appends them and inserts a header whenever the day
 * label changes. The paging field mNextPageNum and the grouping fields mLastTime and
 * mLastTimeTitle persist across pages so headers are not repeated, and loading page 1 resets them.
 * initViewModel must run before lazyInit or a subscribe click, because both do nothing while
 * mLiveViewModel is null.
 */
package com.brivonex.live.ui.livelist.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.live.R
import com.brivonex.live.binding.LiveForecastFragmentBinding
import com.brivonex.live.data.LiveTimeData
import com.brivonex.live.net.LiveViewModel
import com.brivonex.live.ui.livelist.binder.LiveForecastItemBinder
import com.brivonex.live.ui.livelist.binder.LiveTimeBinder
import com.brivonex.live_export.data.LiveListItemData
import com.brivonex.live_export.event.LiveStatistics
import com.brivonex.live_export.router.LiveRouterPath
import com.brivonex.logutil.LogUtil
import com.brivonex.toast.util.ToastUtils
import com.brivonex.utils.date.DateUtil
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class ForecastFragment : BaseBindingTitleFragment<LiveForecastFragmentBinding>() {
    companion object {
        fun newInstance(): ForecastFragment {
            return ForecastFragment()
        }
    }

    private var mLiveViewModel: LiveViewModel? = null

    /**
     * Start time, in milliseconds, of the last item appended. Later items that start before it are
     * skipped, which keeps the list ascending across pages.
     */
    private var mLastTime: Long = 0

    private val multiAdapter = BaseBinderAdapter()

    /**
     * Backing list for the adapter, mixing header rows and broadcast items. Click positions are
     * used as indexes into it.
     */
    private val multiList: ArrayList<Any> = ArrayList()

    /**
     * Page that the next lazyInit requests. refreshData sets it to 1, and it advances only when
     * the server reports that another page exists.
     */
    private var mNextPageNum = 1

    /**
     * Header label of the last item appended. A new header row is added only when an item's label
     * differs from it.
     */
    private var mLastTimeTitle: String = ""

    override fun initView() {
        rootDelegate.apply {
            titleBar?.visibility = View.GONE
            titleBar?.setTitle(getString(R.string.live_forecast))
            showContent()
            // Retry reloads with the current mNextPageNum rather than resetting it to 1.
            setNetRetryClick {
                showContent()
                lazyInit()
            }
        }
        mBinding.refreshLayout.setOnLoadMoreListener { lazyInit() }
        // Each class maps to its own binder, so multiList should only hold these two types.
        multiAdapter.addItemBinder(LiveListItemData::class.java, LiveForecastItemBinder())
        multiAdapter.addItemBinder(LiveTimeData::class.java, LiveTimeBinder())
        mBinding.recyclerView.adapter = multiAdapter
        multiAdapter.setList(multiList)
    }


    override fun initViewModel() {
        mLiveViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    override fun initListener() {
        multiAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.getItem(position) is LiveListItemData) {
                val data = adapter.getItem(position) as LiveListItemData
                if (data.isRoomIdOrIdEmpty()) {
                    ToastUtils.show(getString(R.string.live_id_is_error_tip))
                    return@setOnItemClickListener
                }
                val bundle = Bundle()
                bundle.putInt("live_id", data.id!!)
                bundle.putString("room_id", data.roomId!!)
                ARouter.getInstance().build(LiveRouterPath.LIVE_PLAY_DETAIL)
                    .withBundle("router_bundle", bundle).navigation()
            }
        }

        // Child clicks come only from the subscribe button.
        multiAdapter.addChildClickViewIds(R.id.tv_subscribe)
        multiAdapter.setOnItemChildClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as LiveListItemData
            val id: Int? = data.id
            val roomId: String? = data.roomId
            if (id == null || roomId.isNullOrEmpty()) {
                ToastUtils.show(getString(R.string.live_id_is_error_tip))
                return@setOnItemChildClickListener
            }
            // The appointment is reported before the request completes, so it is recorded even if
            // subscribing fails.
            LiveStatistics.reportLiveAppointment(
                data.roomId, "直播预告列表页", data.speakNameList,
                data.title, data.startTime
            )
            // 如果成功返回，就显示一个预告
            showLoadingDialog()
            // The position captured at click time is reused as the multiList index when the
            // response arrives.
            mLiveViewModel?.subscribe(id, roomId)?.observe(this, {
                it.handleResponse(
                    {
                        dismissLoadingDialog()
                    }, { _ ->
                        data.hasSubscribe = true
                        multiList[position] = data
                        multiAdapter.setList(multiList)
                        showForecastSuccess(data.startTimeYMDHM)
                    }, { _, _ ->
                        if (it.status == 25901) {
                            data.hasSubscribe = true
                            multiList[position] = data
                            multiAdapter.setList(multiList)
                        }
                    }
                )
            })
        }
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun showForecastSuccess(liveStartTime: String) {
        CommDialog.CommDialogBuilder(requireContext()).setTitle(getString(R.string.live_subscription_success))
            .setMessage("直播时间：${liveStartTime}开播前30分钟将短信通知您")
            .setPositiveButton(getString(R.string.live_i_know),
                DialogHost.OnDialogClickListener {
                    it.dismiss()
                }).show()
    }

    fun refreshData() {
        // Resets paging to 1, for pull to refresh and the live tab's refresh; load more reuses the
        // current mNextPageNum.
        mNextPageNum = 1
        lazyInit()
    }

    override fun lazyInit() {
        // handleResponse takes three callbacks: the first ends the loading UI, the second handles
        // data, and the third shows the error layout for the returned status.
        mLiveViewModel?.fetchLiveList(mNextPageNum, 1)?.observe(this, {
            it.handleResponse({
                rootDelegate.showContent()
                mBinding.refreshLayout.finishRefresh()
            }, { _ ->
                if (mNextPageNum == 1) {
                    // 只有第一次加载初始化一次
                    mLastTime = 0
                    mLastTimeTitle = ""
                    multiList.clear()
                }
                // An empty first page shows the empty layout with the no-forecast tip. An empty
                // later page only marks that there is no more data.
                if (it.data?.rows == null || it.data?.rows!!.isEmpty()) {
                    if (mNextPageNum == 1) {
                        multiAdapter.setList(multiList)
                        multiAdapter.setEmptyView(R.layout.commlib_net_empty)
                        multiAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_tip)
                            ?.text = getString(R.string.live_no_live_forecast)
                        mBinding.refreshLayout.finishLoadMore()
                    } else {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // When hasNext is false, mNextPageNum is left unchanged and load more is
                    // disabled, but the page's rows are still appended.
                    if (!it.data!!.hasNext()) {
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mBinding.refreshLayout.finishLoadMore()
                        mNextPageNum = it.data!!.nextPageNum
                    }
                    updateLiveList(it.data!!.rows!!)
                }
            }, { _, _ ->
                rootDelegate.showError(it.status)
            })
        })
    }

    private fun updateLiveList(list: MutableList<LiveListItemData>) {
        val sdf =
            DateUtil.getInstance().chinaYMD
        // today and tomorrow use the same chinaYMD format as item start times, so string equality
        // compares calendar days.
        val today = sdf.format(Date())
        val todayDate = Date()
        val calendarTomorrow = GregorianCalendar()
        calendarTomorrow.time = todayDate
        calendarTomorrow.add(Calendar.DATE, 1) //把日期往后增加一天.整数往后推,负数往前移动
        val tomorrow =
            sdf.format(calendarTomorrow.time) // 这个时间就是日期往后推一天的结果

        var nowTime = 0L
        var nowTimeTitle = ""
        for (data in list) {
            if (data.startTime == null) {
                continue
            }
            // startTime is in seconds. For example, 1700000000 becomes 1700000000000 ms for
            // ordering and formatting.
            nowTime = data.startTime!! * 1000
            // Example: after an item at 15:00 today, a later item at 10:00 today is logged and
            // dropped.
            if (mLastTime > nowTime) {
                LogUtil.d("时间逆序")
                continue
            }
            val otherStartTime = sdf.format(nowTime)
            // Example: items at today 10:00, today 15:00 and in three days yield today's header,
            // two items, a month-day header, then the third item.
            if (otherStartTime == today) {
                nowTimeTitle = getString(R.string.live_today_live)
                if (mLastTimeTitle != nowTimeTitle) {
                    multiList.add(LiveTimeData(nowTimeTitle))
                }
            } else if (otherStartTime == tomorrow) {
                nowTimeTitle = getString(R.string.live_tomorrow_live)
                if (mLastTimeTitle != nowTimeTitle) {
                    multiList.add(LiveTimeData(getString(R.string.live_tomorrow_live)))
                }
            } else {
                // Days other than today and tomorrow use a month-day label, so every distinct day
                // gets its own header.
                nowTimeTitle = DateUtil.getInstance().chinaMD.format(nowTime)
                if (mLastTimeTitle != nowTimeTitle) {
                    multiList.add(LiveTimeData(nowTimeTitle))
                }
            }
            // Both fields carry over to the next page, so a page that continues the same day adds
            // no duplicate header.
            mLastTimeTitle = nowTimeTitle
            mLastTime = nowTime
            multiList.add(data)
        }

        multiAdapter.setList(multiList)
    }

    override fun supportNetLayout(): Boolean {
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Grouping state and the list are cleared so that any later load builds the list from an
        // empty start.
        mLastTime = 0
        mLastTimeTitle = ""
        multiList.clear()
    }
}
