/*
 * insertImage adds a PNG row to external images, with the title as both title and display name,
 * then copies the file's bytes into that row. scanFile sends the older scan broadcast for one
 * file.
 */
package com.brivonex.utils.android

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Makes saved images known to the gallery.
 */
object MediaStoreHelper {

    /** Copies the PNG [file] into the media store under [title]; the new entry's uri, or null. */
    fun insertImage(resolver: ContentResolver, file: File, title: String, description: String?): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.DESCRIPTION, description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // When the resolver refuses the row, nothing is written and null comes back.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // use closes both streams even when the copy throws.
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }

    /** Asks the media scanner to read [file]. */
    fun scanFile(context: Context, file: File) {
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
