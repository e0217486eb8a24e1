/*
 * Shows the signed-in user's avatar and nickname, both read from loginService's stored login data.
 * A tap on the avatar opens the picture picker, and a tap on the nickname opens the edit screen
 * for a result. onActivityResult then either uploads the picked image through ImageViewModel or
 * simply rereads the stored data. After an upload, the new url is saved into the login data, where
 * MineFragment also reads it.
 */
package com.brivonex.mine.ui.userinfo

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.handleResponse
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleActivity
import com.brivonex.commres.clickDelay
import com.brivonex.image.loader.ImageLoader
import com.brivonex.image.net.ImageViewModel
import com.brivonex.image.picture.PicturePick
import com.brivonex.login_export.service.LoginService
import com.brivonex.mine.R
import com.brivonex.mine.databinding.ActivityUserInfoBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import java.io.File

/**
 * 个人信息：头像（相册选取后上传）与昵称（去修改）
 */
class UserInfoActivity : BaseBindingTitleActivity<ActivityUserInfoBinding>() {

    private lateinit var mImageViewModel: ImageViewModel

    private val loginService by lazy {
        ARouter.getInstance().build("/login/LoginServiceImp").navigation() as LoginService
    }

    override fun initView() {
        rootDelegate.titleBar?.setTitle(getString(R.string.mine_user_info))
    }

    override fun initViewModel() {
        mImageViewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
    }

    override fun initListener() {
        mBinding.clAvatar.clickDelay {
            PicturePick.INSTANCE.toSelectImage(this, true, 1)
        }
        mBinding.clNick.clickDelay {
            ARouter.getInstance().build("/mine/EditNickNameActivity").navigation(this, REQUEST_NICK_NAME)
        }
    }

    override fun initData() {
        showUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or edit returns another result code and changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // PicturePick's request code; the picture comes compressed (and cropped).
            PictureConfig.CHOOSE_REQUEST -> PictureSelector.obtainMultipleResult(data).firstOrNull()?.let {
                // The first path present wins: the compressed file if there is one, else the
                // cropped file, else the original.
                uploadAvatar(File(it.compressPath ?: it.cutPath ?: it.realPath))
            }
            // Nothing is sent from here; the name shown is whatever the stored login data holds
            // once the edit screen returns.
            REQUEST_NICK_NAME -> showUserInfo()
        }
    }

    private fun uploadAvatar(file: File) {
        showLoadingDialog()
        // The first handler closes the loading dialog shown above. The second receives the upload
        // result, whose url becomes the stored avatar.
        mImageViewModel.updatePrivacyImage(file).observe(this) { response ->
            response.handleResponse({ dismissLoadingDialog() }, {
                val loginData = loginService.getLoginData()
                loginData?.avatar = it?.url
                loginService.saveLoginData(loginData)
                showUserInfo()
            })
        }
    }

    private fun showUserInfo() {
        val loginData = loginService.getLoginData()
        mBinding.tvNick.text = loginData?.userName
        ImageLoader.loadImage(this, loginData?.avatar, mBinding.ivAvatar, R.mipmap.mine_default_avatar)
    }

    override fun supportNetLayout(): Boolean = false

    companion object {
        /**
         * This code must differ from PictureConfig.CHOOSE_REQUEST, since onActivityResult tells
         * the two results apart only by request code.
         */
        private const val REQUEST_NICK_NAME = 1001
    }
}
