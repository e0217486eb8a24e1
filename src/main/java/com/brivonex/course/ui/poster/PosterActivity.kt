/*
 * Shows a course poster fetched for a course id and type, and lets the user save it as a PNG in
 * external storage or share it through WeChat. initData reads the id and type from extras, then
 * getPosterUrl observes the view model's LiveData through ResponseObserver. That observer fills
 * the poster views, loads the QR code bitmap and captures the poster container into mPosterBitmap.
 * The captured bitmap is the state that the download and share buttons read; until the capture has
 * run it is null, and saving then starts a new fetch instead. The lifecycle overrides wrap the
 * base calls with NBS tracing calls.
 */
package com.brivonex.course.ui.poster

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.permissionx.guolindev.PermissionX
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commlib.widget.netstate.RootDelegate
import com.brivonex.commres.clickDelay
import com.brivonex.course.R
import com.brivonex.course.binding.PosterActivityBinding
import com.brivonex.course.data.PosterData
import com.brivonex.course.net.CourseViewModel
import com.brivonex.course_export.tracking.CourseBundleKeys
import com.brivonex.course_export.tracking.CourseClickTracker
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.image.loader.ImageLoader
import com.brivonex.imageloader.cache.LoadCallback
import com.brivonex.utils.view.ViewUtils
import com.brivonex.utils.android.MediaUtils
import com.brivonex.utils.file.AppDirConstants
import com.brivonex.wechat_export.service.WeChatService
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PosterActivity : BaseBindingTitleActivity<PosterActivityBinding>() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private var mViewModel: CourseViewModel? = null
    /**
     * Snapshot of the rendered poster container, set only after the QR code bitmap loads;
     * savePosterImage and showShareDialog read it.
     */
    private var mPosterBitmap: Bitmap? = null
    /**
     * Stays 0 when extras are absent or lack the key, since Bundle.getInt returns 0 for a missing
     * key.
     */
    private var mCoursesId: Int = 0
    private var mCoursesType: Int = 0

    /**
     * Filled by the ARouter injector with the bundle passed under router_bundle, and read in
     * initData.
     */
    @JvmField
    var extras: Bundle? = null
    /**
     * Both entries must be granted before savePosterImage runs.
     */
    private var mPermissionsREAD: ArrayList<String> = arrayListOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    override fun initView() {
        rootDelegate.apply {
            // The title bar is hidden, so the title set next is not visible while it stays gone.
            titleBar?.visibility = View.GONE
            titleBar?.setTitle("海报")
            showContent()
            // The retry listener shows the content again and repeats the poster request.
            setNetRetryClick(NetRetryClickListener(this))
        }
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
    }

    override fun initData() {
        // If extras is null, the id and type keep their current values, which are 0 on the first
        // load.
        extras?.let {
            mCoursesId = it.getInt(CourseBundleKeys.bundleCourseId)
            mCoursesType = it.getInt(CourseBundleKeys.bundleCourseType)
        }

        getPosterUrl()
    }

    private fun getPosterUrl() {
        // Does nothing while mViewModel is unset; each call attaches a fresh ResponseObserver to
        // the returned LiveData, tied to this activity's lifecycle.
        mViewModel?.let {
            it.getPosterUrl(mCoursesId, mCoursesType)?.observe(this, ResponseObserver())
        }
    }

    override fun initListener() {
        mBinding.tvDownload.clickDelay {
            // The click is logged before permissions are asked, so it is recorded even if the user
            // denies them.
            CourseClickTracker.instance.posterShareClick(CourseClickTracker.download, "", CourseClickTracker.course)
            PermissionX.init(this@PosterActivity)
                .permissions(mPermissionsREAD)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        savePosterImage()
                    } else {
                        showToast("请在app隐私管理中开启权限")
                    }
                }

        }

        mBinding.tvShare.clickDelay {
            // Passes the bitmap as it is now; the dialog keeps this reference, so a capture made
            // later is not seen by a dialog that is already open.
            showShareDialog(mPosterBitmap)
        }

        mBinding.ivClose.clickDelay {
            finish()
        }

    }

    private fun savePosterImage(){
        // With no captured bitmap, the elvis branch runs initData and fetches the poster again
        // instead of saving. With a bitmap, let returns the Unit of the try expression, which is
        // non-null, so the elvis branch is skipped.
        mPosterBitmap?.let {
            val externalDir = File(AppDirConstants.INSTANCE.externalDir)
            var fileOutputStream: FileOutputStream? = null
            try {
                if (!externalDir.exists()) {
                    externalDir.mkdir()
                }
                // The file is named by the clock in milliseconds; for example, a reading of 12345
                // gives 12345.png.
                val fileName = System.currentTimeMillis().toString() + ".png"
                val appFile = File(externalDir, fileName)

                fileOutputStream = FileOutputStream(appFile)
                // PNG is lossless, so the quality argument of 100 does not change the output.
                it.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                // The written file is handed to MediaUtils, which inserts it through the content
                // resolver and then scans it.
                MediaUtils.insertImage(contentResolver, appFile, fileName, null)
                MediaUtils.scanFile(this, appFile)

                // Reached only if writing and both MediaUtils calls finish without an IOException.
                showToast("海报下载成功")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Runs on every path; if opening the file failed, the stream is still null and the
                // safe calls skip it.
                try {
                    fileOutputStream?.flush()
                    fileOutputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } ?: run {
            initData()
        }
    }

    private fun showShareDialog(mPosterBitmap: Bitmap?) {
        // The service is looked up through ARouter by path each time the dialog opens.
        val weChatService =
            ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as WeChatService
        // Builds a full-width bottom dialog that closes on an outside touch; ShareOptionsCallback
        // wires up its buttons once the layout view exists.
        CommDialog.CommDialogBuilder(this)
            .setLayoutResId(R.layout.commres_layout_share)
            .setStyle(R.style.bottom_anim_dialog)
            .setViewCallback(ShareOptionsCallback(weChatService, mPosterBitmap))
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .setWidthRatio(1f)
            .show()
    }

    /**
     * Retry handler for the network error view. The NBS and Sensors calls bracket the click for
     * tracking.
     */
    inner class NetRetryClickListener(private val rootDelegate: RootDelegate) : View.OnClickListener {
        override fun onClick(v: View?) {
            NBSActionInstrumentation.onClickEventEnter(v, this)
            rootDelegate.showContent()
            getPosterUrl()
            NBSActionInstrumentation.onClickEventExit()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * As a nested class rather than an inner one, it holds only the service and the bitmap, not
     * the activity.
     */
    class ShareOptionsCallback(private val weChatService: WeChatService, private val mPosterBitmap: Bitmap?) : DialogHost.OnViewCreatedListener {
        override fun onViewCreated(dialog: DialogHost, view: View, layoutId: Int) {
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvPoster = view.findViewById<TextView>(R.id.tv_poster)
            val tvWeChat = view.findViewById<TextView>(R.id.tv_wechat)
            val tvPYQ = view.findViewById<TextView>(R.id.tv_pyq)
            val tvCopyLink = view.findViewById<TextView>(R.id.tv_copy_link)
            // Of the options in the shared layout, only cancel, WeChat and tvPYQ stay visible
            // here.
            tvPoster.visibility = View.GONE
            tvCopyLink.visibility = View.GONE

            tvCancel.clickDelay {
                dialog.dismiss()
            }

            tvWeChat.clickDelay {
                CourseClickTracker.instance.posterShareClick(CourseClickTracker.share, CourseClickTracker.wechatFriend, CourseClickTracker.course)
                // The friend option passes 1 as the last argument and tvPYQ passes 2, each with a
                // null second argument.
                weChatService.shareImageToWeChat(mPosterBitmap, null, 1)
                dialog.dismiss()
            }

            tvPYQ.clickDelay {
                CourseClickTracker.instance.posterShareClick(CourseClickTracker.share, CourseClickTracker.moments, CourseClickTracker.course)
                weChatService.shareImageToWeChat(mPosterBitmap, null, 2)
                dialog.dismiss()
            }

        }
    }


    /**
     * Enables the network-state layout that rootDelegate uses for the loading and error views.
     */
    override fun supportNetLayout(): Boolean {
        return true
    }

    /**
     * Routes each emitted Response through handleResponse to the prepare, success and error
     * callbacks.
     */
    inner class ResponseObserver : Observer<Response<PosterData>> {
        override fun onChanged(t: Response<PosterData>) {
            onResponse(t)
        }

        private fun onResponse(response: Response<PosterData>) {
            response.handleResponse(
                    onPrepare = {
                        rootDelegate.showContent()
                    },
                    onSuccess = {
                        response.data?.let {
                            ImageLoader.loadImage(this@PosterActivity, it.headPortrait, mBinding.ivHead, R.mipmap.commres_user_avatar)
                            mBinding.tvName.text = it.userName
                            mBinding.tvNameTip.text = getString(R.string.course_recommend_live_tip)
                            mBinding.tvTitle.text = it.titles
                            mBinding.tvSpeaker.text = it.lecturers
                            mBinding.tvStartTime.text = it.livePoster?.openingTime

                            // isNullOrEmpty is also true when livePoster itself is null, so both
                            // introduction views are hidden in that case.
                            if (it.livePoster?.introduces.isNullOrEmpty()) {
                                mBinding.tvIntroduceTitle.visibility = View.GONE
                                mBinding.tvIntroduce.visibility = View.GONE
                            } else {
                                mBinding.tvIntroduceTitle.text = getString(R.string.course_introduce_title_tip)
                                mBinding.tvIntroduceTitle.visibility = View.VISIBLE
                                mBinding.tvIntroduce.visibility = View.VISIBLE
                                mBinding.tvIntroduce.text = it.livePoster?.introduces
                            }

                            mBinding.tvQrCodeTip.text = getString(R.string.course_qr_code_tip)
                            // The QR URL is loaded twice: once straight into the view, and once as
                            // a bitmap, so that the capture below runs only after the bitmap is
                            // ready.
                            ImageLoader.loadImage(this@PosterActivity, it.qrCodeUrl, mBinding.ivQrCode)
                            ImageLoader.loadBitmap(this@PosterActivity, it.qrCodeUrl, object : LoadCallback<Bitmap> {
                                override fun onSuccess(resource: Bitmap?) {
                                    // The listener may run off the main thread, so the view update
                                    // and the capture after it are posted to the UI thread.
                                    runOnUiThread {
                                        resource?.let {
                                            mBinding.ivQrCode.setImageBitmap(resource)

                                        }
                                        // The capture runs even when resource is null, and then
                                        // records whatever the container shows at that moment.
                                        mPosterBitmap = ViewUtils.captureView(mBinding.clPosterContainer)
                                    }
                                }

                                // On failure no capture happens, so mPosterBitmap stays null and a
                                // download request fetches again.
                                override fun onFailure(e: Exception?) {
                                    e?.printStackTrace()
                                }
                            })
                        }
                    },
                    onError = { status, _ ->
                        rootDelegate.showError(status)
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the trace covers the base class's onCreate
        // work.
        NBSTraceEngine.startTracing(PosterActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PosterActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PosterActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PosterActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // Start and stop are reported to the NBS state monitor before the base calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(PosterActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PosterActivity::class.java.name)
        super.onStop()
    }
}
