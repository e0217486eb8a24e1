/*
 * Draws a view into a new ARGB_8888 bitmap of the view's size.
 */
package com.brivonex.utils.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Bitmap helpers.
 */
object BitmapUtils {

    /** What [view] shows now, drawn at its laid-out size. */
    fun viewToBitmap(view: View): Bitmap {
        // A view not yet laid out has a width or height of 0, and createBitmap then throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
