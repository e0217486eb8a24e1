package com.brivonex.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.brivonex.image.picture.PicturePick
import com.brivonex.imageloader.ImageLoader
import com.brivonex.testing.waitUntil
import com.luck.picture.lib.PictureSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class ImageTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun imageLoaderLoadsAFileIntoAnImageView() {
        val file = File.createTempFile("picture", ".png")
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, FileOutputStream(file))
        val imageView = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        ImageLoader.getInstance().newRequest().setFile(file).into(imageView)
        waitUntil { imageView.drawable != null }
        assertTrue(imageView.drawable is BitmapDrawable)
    }

    @Test
    fun picturePickOpensTheSelector() {
        // The selector ignores a second request within 800 ms of real time (another test may have made one).
        Thread.sleep(800)
        PicturePick.INSTANCE.toSelectImage(activity, true, 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PictureSelectorActivity::class.java.name, started.component!!.className)
    }
}
