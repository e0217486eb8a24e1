/*
 * Opens the picture selector's gallery for images only, in a white theme with a camera entry, a
 * square crop and compression, and loads images through the shared Glide loader. Each call first
 * rebuilds the two style objects from the given activity's colours into static fields. It then
 * builds the selection model that reads those fields. Single mode picks one image; otherwise the
 * caller's maximum bounds the selection.
 */
package com.brivonex.image.picture;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.brivonex.image.R;

/**
 * 图片选择
 */
public final class PicturePick {
    /**
     * Rewritten by getWhiteStyle on every call and read right after by toSelectImage, so the most
     * recent call's activity supplies the colours.
     */
    private static PictureParameterStyle mPictureParameterStyle;
    private static PictureCropParameterStyle mCropParameterStyle;
    /**
     * The only instance, since the constructor is private.
     */
    public static final PicturePick INSTANCE = new PicturePick();

    /**
     * 打开相册选择图片(单选或多选), 结果请求码为188
     */
    public final void toSelectImage(Activity activity, boolean isSingleMode, int maxSelectNum) {
        // Must run before the builder chain, because setPictureStyle and setPictureCropStyle read
        // the fields it assigns; on the first call they would otherwise be null.
        getWhiteStyle(activity);
        // Cropping is fixed to a 1:1 ratio with rotation off and scaling on. Compression runs at
        // quality 100, and files under 1024 KB are left uncompressed.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .isCamera(true)
                .isEnableCrop(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .withAspectRatio(1, 1)
                .imageEngine(GlideImageLoader.getInstance())
                .isCompress(true)
                .compressQuality(100)
                .minimumCompressSize(1024);
        // In single mode maxSelectNum is ignored; otherwise the model keeps its default selection
        // mode and only the cap is set.
        if (isSingleMode) {
            model.selectionMode(PictureConfig.SINGLE);
        } else {
            model.maxSelectNum(maxSelectNum);
        }
        // The caller's onActivityResult must match this request code.
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 获取白色调Style
     */
    private void getWhiteStyle(Activity activity) {
        // A new style object is built on each call, not reused, so colours are resolved against
        // the current activity.
        mPictureParameterStyle = new PictureParameterStyle();
        // Switches to dark status-bar text over the white bar; the same flag is passed to the crop
        // style below.
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        Context context = activity;
        mPictureParameterStyle.pictureStatusBarColor = getColors(context, R.color.white);
        mPictureParameterStyle.pictureTitleBarBackgroundColor = getColors(context, R.color.white);
        mPictureParameterStyle.pictureTitleUpResId = R.mipmap.image_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.mipmap.image_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.image_picture_num_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.commres_close_back_black;
        mPictureParameterStyle.pictureTitleTextColor = getColors(context, R.color.black);
        mPictureParameterStyle.pictureRightDefaultTextColor = getColors(context, R.color.C_1E96E5);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.image_picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = getColors(context, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.image_picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = getColors(context, R.color.C_1E96E5);
        mPictureParameterStyle.pictureUnPreviewTextColor = getColors(context, R.color.C_666666);
        mPictureParameterStyle.pictureCompleteTextColor = getColors(context, R.color.C_1E96E5);
        mPictureParameterStyle.pictureUnCompleteTextColor = getColors(context, R.color.C_666666);
        mPictureParameterStyle.picturePreviewBottomBgColor = getColors(context, R.color.white);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // The crop screen gets two white background colours, a black title colour and the same
        // status-bar text flag as the gallery.
        mCropParameterStyle = new PictureCropParameterStyle(
                getColors(context, R.color.white),
                getColors(context, R.color.white),
                getColors(context, R.color.black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * ContextCompat resolves the colour resource to an ARGB int on every API level, using the
     * context's theme where the platform supports it.
     */
    private int getColors(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    private PicturePick() {
    }
}
