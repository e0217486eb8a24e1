/*
 * Wraps the imageloader singleton's request builder: each option is set only when given, then into
 * starts the load.
 */
package com.brivonex.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.brivonex.imageloader.cache.LoadCallback
import com.brivonex.utils.os.DensityUtil
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The modules' image loading, on the imageloader package's Glide requests: [placeholder] shows
 * while loading and when the load fails; [radius] (dp) rounds the corners.
 */
object ImageLoader {

    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int? = null) {
        // Radius 0 means square corners, since rounding is added only for a positive radius.
        loadImage(context, url, 0, imageView, placeholder)
    }

    fun loadImage(context: Context, url: String?, radius: Int, imageView: ImageView, placeholder: Int? = null) {
        val request = com.brivonex.imageloader.ImageLoader.getInstance().load(url).setContext(context)
        if (placeholder != null) {
            // The same resource serves as both the loading placeholder and the error image.
            request.setPlaceholderId(placeholder).setErrorId(placeholder)
        }
        if (radius > 0) {
            // The dp radius is converted to pixels for the current screen before Glide's
            // RoundedCorners gets it.
            request.setTransformation(RoundedCorners(DensityUtil.INSTANCE.dp2px(context, radius)))
        }
        request.into(imageView)
    }

    fun loadBitmap(context: Context, url: String?, listener: LoadCallback<Bitmap>) {
        com.brivonex.imageloader.ImageLoader.getInstance().loadBitmap(context, url, listener)
    }
}
