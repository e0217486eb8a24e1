/*
 * Shows a live-session poster fetched through LiveViewModel and lets the user save it to the
 * gallery or share it to WeChat. initData reads the routed bundle and requests the poster data.
 * PosterDataObserver fills the binding's views, and once the QR-code bitmap arrives it snapshots
 * the poster container into mPosterBitmap. The download and share handlers both read that
 * snapshot, so they depend on the load having finished. Saving first asks for storage permissions,
 * and the retry click on the root delegate repeats the same request.
 */
package com.brivonex.live.ui.poster

import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.permissionx.guolindev.PermissionX
import com.brivonex.basenet.data.Response
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.course_export.tracking.CourseClickTracker
import com.brivonex.dialog.comm.CommDialog
import com.brivonex.dialog.comm.DialogHost
import com.brivonex.image.loader.ImageLoader
import com.brivonex.imageloader.cache.LoadCallback
import com.brivonex.live.R
import com.brivonex.live.binding.LivePosterBinding
import com.brivonex.live.data.PosterData
import com.brivonex.live.net.LiveViewModel
import com.brivonex.utils.bitmap.BitmapUtils
import com.brivonex.utils.android.MediaStoreHelper
import com.brivonex.utils.file.AppDirConstants
import com.brivonex.wechat_export.service.WeChatService
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PosterActivity : BaseBindingTitleActivity<LivePosterBinding>() {

    /**
     * Set in initViewModel. Because every use is null-safe, getPosterUrl does nothing if it runs
     * before that.
     */
    private var mViewModel: LiveViewModel? = null

    /**
     * mId, mRoomId and mStatus are copied from extras in initData and passed unchanged to the
     * poster request. Without a bundle, mId stays 0 and mRoomId stays an empty string.
     */
    private var mId: Int = 0
    private var mRoomId: String? = ""
    private var mStatus: Int? = null

    @Autowired(name = "router_bundle")
    @JvmField
    var extras: Bundle? = null

    /**
     * Bitmap of posterContainer, taken in the observer after the QR code is shown. Both
     * savePosterImage and showShareDialog read it.
     */
    private var mPosterBitmap: Bitmap? = null

    /**
     * The title bar is hidden, and the loading state stays until the observer switches to content
     * or error. A retry click shows loading again and re-requests the poster.
     */
    override fun initView() {
        rootDelegate.let {
            it.titleBar?.visibility = View.GONE
            it.titleBar?.setTitle(getString(R.string.live_poster))
            it.showLoading()
            it.setNetRetryClick(View.OnClickListener { _ ->
                it.showLoading()
                getPosterUrl()
            })
        }
    }

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    override fun initData() {
        extras?.let {
            mId = it.getInt("live_id")
            mRoomId = it.getString("room_id")
            mStatus = it.getInt("status")
        }
        getPosterUrl()
    }

    /**
     * Each call observes the LiveData returned by the view model with a new PosterDataObserver,
     * bound to this activity's lifecycle.
     */
    private fun getPosterUrl() {
        mViewModel?.getPosterUrl(mId, mRoomId, mStatus)?.observe(this, PosterDataObserver())
    }

    override fun initListener() {
        mBinding.let {
            it.downloadText.clickDelay {
                // The download click is tracked before the permission request, so it is logged
                // whether or not saving happens.
                CourseClickTracker.instance.posterShareClick("下载", "", "直播")
                // Requests both entries of mPermissionsREAD. Only when all are granted is the
                // poster saved; otherwise a toast points the user to privacy management.
                PermissionX.init(this)
                    .permissions(mPermissionsREAD)
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            savePosterImage()
                        } else {
                            showToast(getString(R.string.live_set_permission_in_privacy_management))
                        }
                    }
            }
            it.shareText.clickDelay {
                // Passes the current snapshot, which is still null if the QR-code bitmap has not
                // loaded yet.
                showShareDialog(mPosterBitmap)
            }
            it.closeIcon.clickDelay {
                finish()
            }
        }
    }

    /**
     * Writes the snapshot as a PNG at quality 100 into the app's external directory, named by the
     * current time in milliseconds (e.g. 1234567890123.png). It then inserts the file into
     * MediaStore and scans it.
     */
    private fun savePosterImage() {
        // The poster has not been rendered yet, so load the data again
        if (mPosterBitmap == null) {
            initData()
            return
        }
        val path = AppDirConstants.INSTANCE.externalDir
        val dirFile = File(path)
        var fos: FileOutputStream? = null
        try {
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            val fileName = "${System.currentTimeMillis()}" + ".png"
            val file = File(dirFile, fileName)
            // If the stream cannot be opened, the FileNotFoundException is only printed, and no
            // toast is shown.
            fos = FileOutputStream(file)
            mPosterBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
            MediaStoreHelper.insertImage(contentResolver, file, fileName, null)
            MediaStoreHelper.scanFile(this, file)
            showToast(getString(R.string.live_poster_download_success))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs even when compress or the MediaStore calls throw. fos is null when opening the
            // stream failed, so the safe calls skip it.
            try {
                fos?.flush()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun showShareDialog(bitmap: Bitmap?) {
        // Resolves the WeChat service by route path; the cast requires that route to yield a
        // WeChatService.
        val weChatService = ARouter.getInstance().build("/wechat/WeChatServiceImp").navigation() as WeChatService
        // A full-width dialog anchored to the bottom, built on the shared share layout, and
        // dismissed by touching outside it.
        CommDialog.CommDialogBuilder(this)
            .setLayoutResId(R.layout.commres_layout_share)
            .setStyle(R.style.bottom_anim_dialog)
            .setViewCallback(object : DialogHost.OnViewCreatedListener {
                override fun onViewCreated(dialog: DialogHost, view: View, layoutId: Int) {
                    val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                    val tvPoster = view.findViewById<TextView>(R.id.tv_poster)
                    val tvWeChat = view.findViewById<TextView>(R.id.tv_wechat)
                    val tvPYQ = view.findViewById<TextView>(R.id.tv_pyq)
                    val tvCopyLink =
                        view.findViewById<TextView>(R.id.tv_copy_link)
                    // The poster and copy-link entries are hidden, leaving cancel, WeChat friend
                    // and Moments.
                    tvPoster.visibility = View.GONE
                    tvCopyLink.visibility = View.GONE
                    tvCancel.clickDelay {
                        dialog.dismiss()
                    }
                    // The two share entries differ only in their tracking label and the last
                    // argument to shareImageToWeChat. Each dismisses the dialog after sharing.
                    tvWeChat.clickDelay {
                        CourseClickTracker.instance.posterShareClick(
                            "分享",
                            "微信好友",
                            "直播"
                        )
                        //分享到微信
                        weChatService.shareImageToWeChat(bitmap, null, 1)
                        dialog.dismiss()
                    }
                    tvPYQ.clickDelay {
                        CourseClickTracker.instance.posterShareClick(
                            "分享",
                            "朋友圈",
                            "直播"
                        )
                        //分享到朋友圈
                        weChatService.shareImageToWeChat(bitmap, null, 2)
                        dialog.dismiss()
                    }
                }
            })
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .setWidthRatio(1.0f)
            .show()
    }

    /**
     * Inner class, so its callbacks can reach the binding, rootDelegate and mPosterBitmap of the
     * activity.
     */
    private inner class PosterDataObserver : Observer<Response<PosterData>> {
        override fun onChanged(response: Response<PosterData>) {
            handleResponse(response)
        }

        private fun handleResponse(response: Response<PosterData>) {
            // Three callbacks: the first shows content, the second fills the views from
            // response.data, and the third shows the error for response.status.
            response.handleResponse({
                rootDelegate.showContent()
            }, {
                response.data?.let { posterData ->
                    mBinding.let {
                        ImageLoader.loadImage(this@PosterActivity, posterData.headPortrait, it.avatarImage, R.mipmap.commres_user_avatar)
                        it.nameText.text = posterData.userName
                        it.nameTipText.text = getString(R.string.live_recommend_live_tip)
                        it.tvTitle.text = posterData.titles
                        it.speakerText.text = posterData.lecturers
                        it.startTimeText.text = posterData.livePoster?.openingTime
                        // The introduction title and text are hidden or shown together, depending
                        // on whether introduces is null or empty.
                        if (posterData.livePoster?.introduces.isNullOrEmpty()) {
                            it.introduceTitleText.visibility = View.GONE
                            it.introduceText.visibility = View.GONE
                        } else {
                            it.introduceTitleText.text = getString(R.string.live_introduce_title_tip)
                            it.introduceTitleText.visibility = View.VISIBLE
                            it.introduceText.visibility = View.VISIBLE
                            it.introduceText.text = posterData.livePoster?.introduces
                        }
                        it.qrCodeTipText.text = getString(R.string.live_qr_code_tip)

                        // 加载二维码图片
                        ImageLoader.loadImage(this@PosterActivity, posterData.qrCodeUrl, it.qrCodeImage)
                        // The QR code is loaded a second time as a Bitmap, because its success
                        // callback is what triggers the poster snapshot.
                        ImageLoader.loadBitmap(this@PosterActivity, posterData.qrCodeUrl, object : LoadCallback<Bitmap> {
                            override fun onFailure(e: Exception?) {
                                e?.printStackTrace()
                            }

                            override fun onSuccess(bitmap: Bitmap?) {
                                // The listener may run off the main thread, so the view update and
                                // the snapshot are posted to the UI thread.
                                runOnUiThread {
                                    bitmap?.let {
                                        // The named parameter qrCode keeps `it` pointing at the
                                        // binding from the enclosing mBinding.let.
                                        qrCode -> it.qrCodeImage.setImageBitmap(qrCode)
                                    }
                                    // Save and share both use this snapshot of the poster view. It is
                                    // taken only after the QR code bitmap is shown, so it stays null
                                    // until then.
                                    mPosterBitmap = BitmapUtils.viewToBitmap(it.posterContainer)
                                }
                            }
                        })
                    }
                }
            }, { _, _ ->
                rootDelegate.showError(response.status)
            })
        }
    }

    /**
     * Declared after its use in initListener, but as a property it is initialised at construction,
     * before any click can read it.
     */
    private var mPermissionsREAD: ArrayList<String> = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Opts this screen into the base class's network layout support.
     */
    override fun supportNetLayout() = true

}
