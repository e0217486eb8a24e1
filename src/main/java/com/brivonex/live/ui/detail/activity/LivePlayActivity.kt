/*
 * Fetches the live detail and rebuilds the content area to match it. releaseRoom tears down
 * whichever room was inflated, then setupViews inflates either the replay layout or the live
 * layout, the latter in playing, count-down or ended mode. bindDetail clears both mode flags, so
 * showPlayingRoom or showReplayRoom must come after it and before setupViews; the replay flag wins
 * if both are set. The detail is also published through BottomBar.liveHolder for the introduction
 * tab and the share dialog, and every rebuild and onDestroy go through releaseRoom first.
 */
package com.brivonex.live.ui.detail.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter
import com.brivonex.commlib.base.adapter.bindPager
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.live.R
import com.brivonex.live.binding.LivePlayDetailActivityBinding
import com.brivonex.live.binding.LivePlayDetailBinding
import com.brivonex.live.binding.ReplayDetailBinding
import com.brivonex.live.data.LiveDetailData
import com.brivonex.live.net.LiveViewModel
import com.brivonex.live.third.ShareListener
import com.brivonex.live.third.live.LivePlayerManager
import com.brivonex.live.third.replay.ReplayCoreHandler
import com.brivonex.live.time.TimeFormatter
import com.brivonex.live.ui.detail.bottombar.BottomBar
import com.brivonex.live.ui.detail.bottombar.LiveChatFragment
import com.brivonex.live.ui.detail.bottombar.ReplayChatFragment
import com.brivonex.login_export.service.LoginService

/**
 * The live detail (/live/LivePlayDetailActivity, router_bundle {live_id, room_id}): loads the
 * detail, then shows the "taken off shelf" state, the live room while it plays, the replay room
 * after it, or the count-down before it; the introduction and the chat are its tabs.
 */
class LivePlayActivity : BaseBindingTitleActivity<LivePlayDetailActivityBinding>(), ShareListener {

    private val viewModel by lazy { ViewModelProvider(this)[LiveViewModel::class.java] }
    /**
     * Read once from the router bundle; it is 0, and roomId null, when the extras are missing, and
     * both are passed as they are to the detail request.
     */
    private var liveId = 0
    private var roomId: String? = null
    private var detail: LiveDetailData? = null
    private var showPlaying = false
    private var showReplay = false
    var playBinding: LivePlayDetailBinding? = null
    var replayBinding: ReplayDetailBinding? = null
    var bottomBar: BottomBar? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ticks once a second on the main thread while the count-down layout is up; it stops by itself
     * once playBinding is gone and is removed by releaseRoom, so a rebuild never leaves two tasks
     * ticking.
     */
    private val countDownTask = object : Runnable {
        override fun run() {
            val binding = playBinding ?: return
            // startTime is in epoch seconds, compared with the clock in seconds: if startTime is
            // now + 60 the text shows 60 seconds and the task posts itself again; at zero or below
            // it stops posting and reloads, and a missing detail counts as 0 and reloads at once.
            val seconds = (detail?.startTime ?: 0) - System.currentTimeMillis() / 1000
            if (seconds > 0) {
                binding.countDownText.text = TimeFormatter.formatCountDown(this@LivePlayActivity, seconds)
                handler.postDelayed(this, 1000)
            } else {
                // The live has begun: its room comes with the detail.
                reload()
            }
        }
    }

    override fun supportNetLayout(): Boolean = true

    override fun initView() {
        rootDelegate.titleBar?.visibility = View.GONE
        val bundle = intent.getBundleExtra("router_bundle")
        liveId = bundle?.getInt("live_id") ?: 0
        roomId = bundle?.getString("room_id")
    }

    override fun initViewModel() {
    }

    override fun initListener() {
        rootDelegate.setNetRetryClick(RetryClickListener(rootDelegate, this))
    }

    override fun initData() {
        reload()
    }

    /**
     * Each call observes a fresh detail request, so the count-down's reload and the retry button
     * both rebuild the screen through here.
     */
    fun reload() {
        rootDelegate.showLoading()
        viewModel.getLiveDetail(liveId, roomId).observe(this, DetailObserver(this))
    }

    /**
     * Publishes the detail to liveHolder before any tab reads it, since currentDetail() throws
     * while nothing is set, and resets both mode flags so a previous room's mode does not carry
     * over.
     */
    fun bindDetail(data: LiveDetailData) {
        detail = data
        BottomBar.liveHolder.detail = data
        showPlaying = false
        showReplay = false
        rootDelegate.showContent()
    }

    fun onNotTakeShelf() {
        rootDelegate.showEmpty(null, getString(R.string.live_take_shelf_tip))
    }

    fun showPlayingRoom() {
        showPlaying = true
    }

    fun showReplayRoom() {
        showReplay = true
    }

    fun setupViews() {
        val data = detail ?: return
        // Releasing first means a reload never keeps two players or two count-downs.
        releaseRoom()
        mBinding.contentLayout.removeAllViews()
        // When hasTakeShelf() is false the content area stays empty once the old room is gone.
        if (!data.hasTakeShelf()) return
        // Without a login service or login data, the room and replay calls get empty user id and
        // name strings.
        val loginData = ARouter.getInstance().navigation(LoginService::class.java)?.getLoginData()
        val chatFragment: Fragment
        val viewPager = if (showReplay) {
            DWLiveEngine.init(this)
            val binding = ReplayDetailBinding.inflate(layoutInflater, mBinding.contentLayout, true)
            replayBinding = binding
            binding.replayRoom.setShareListener(this)
            ReplayCoreHandler.getInstance().setPlayer(binding.replayVideoView.player)
            ReplayCoreHandler.getInstance().setPlayStateListener(binding.replayRoom)
            // The duration passed is in milliseconds: a live running from startTime to startTime +
            // 3600 gives 3,600,000.
            ReplayCoreHandler.getInstance().prepare(data.roomId, data.recordId,
                (data.endTime - data.startTime) * 1000, loginData?.userId ?: "")
            binding.replayVideoView.start()
            chatFragment = ReplayChatFragment.newInstance(data)
            binding.viewPager
        } else {
            val binding = LivePlayDetailBinding.inflate(layoutInflater, mBinding.contentLayout, true)
            playBinding = binding
            binding.roomLayout.setShareListener(this)
            val liveChat = LiveChatFragment()
            chatFragment = liveChat
            if (showPlaying) {
                binding.playStatusLayout.visibility = View.GONE
                DWLiveEngine.init(this)
                // The room is entered with the detail's room id; its event listener is roomLayout
                // and its chat listener the chat tab made above.
                DWLive.getInstance().startLogin(data.roomId, loginData?.userId ?: "", loginData?.userName ?: "")
                LivePlayerManager.getInstance().setEventListener(binding.roomLayout)
                LivePlayerManager.getInstance().setChatListener(liveChat)
                binding.videoView.start()
            } else {
                binding.videoView.visibility = View.GONE
                binding.roomLayout.visibility = View.GONE
                binding.playStatusLayout.visibility = View.VISIBLE
                // A start time still ahead shows the count-down, which runs once now and then
                // every second; one already past, without the playing room, shows the ended text.
                if (data.startTime > System.currentTimeMillis() / 1000) {
                    binding.playStatusText.text = getString(R.string.live_count_down_tip)
                    countDownTask.run()
                } else {
                    binding.playStatusText.text = getString(R.string.live_status_ended)
                }
            }
            binding.viewPager
        }
        val bar = BottomBar()
        bottomBar = bar
        val titles = listOf(getString(R.string.live_introduce), getString(R.string.live_chat))
        // Exactly one of playBinding and replayBinding is set here, since releaseRoom cleared both
        // and one branch set one; the tab indicator choice below relies on that.
        viewPager.adapter = LiveTabPagerAdapter(supportFragmentManager, listOf(bar, chatFragment), titles)
        (playBinding?.tabIndicator ?: replayBinding!!.tabIndicator).bindPager(viewPager, titles,
            getColors(R.color.C_999999), getColors(R.color.C_333333), getColors(R.color.C_1E96E5))
    }

    /**
     * Before setupViews has made a bottom bar this does nothing.
     */
    override fun onClickShare() {
        bottomBar?.showShareDialog()
    }

    private fun releaseRoom() {
        handler.removeCallbacks(countDownTask)
        playBinding?.let {
            it.roomLayout.onDestroy()
            it.videoView.destroy()
        }
        replayBinding?.let {
            it.replayRoom.onDestroy()
            it.replayVideoView.destroy()
        }
        playBinding = null
        replayBinding = null
    }

    /** What leaving the room stopped: the live stream starts again and a playing replay plays on on return. */
    private var liveStopped = false
    private var replayPaused = false

    override fun onResume() {
        super.onResume()
        if (liveStopped) playBinding?.videoView?.start()
        if (replayPaused) ReplayCoreHandler.getInstance().start()
        liveStopped = false
        replayPaused = false
    }

    /**
     * The replay's playing state is read before it is paused, so onResume restarts only a replay
     * that was playing; the live stream is restarted only when the playing room was showing.
     */
    override fun onPause() {
        super.onPause()
        replayBinding?.replayVideoView?.let {
            it.onPause()
            replayPaused = it.player.isPlaying
            it.pause()
        }
        playBinding?.videoView?.stop()
        liveStopped = showPlaying && playBinding != null
    }

    override fun onDestroy() {
        releaseRoom()
        super.onDestroy()
    }
}
