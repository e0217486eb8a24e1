/*
 * Renders a view's current drawing into a new ARGB_8888 bitmap the size of the view in pixels.
 */
package com.brivonex.utils.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ViewUtils {

    /**
     * Draws the view, as laid out now, into a new bitmap; null while it has no size yet.
     */
    fun captureView(view: View): Bitmap? {
        // Bitmap.createBitmap throws on a zero width or height, so a view not yet laid out returns
        // early instead.
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
