/*
 * insertImage adds a PNG row to external images, copies the file's bytes into it and returns the
 * row's uri as a string. scanFile hands the file's path to MediaScannerConnection.
 */
package com.brivonex.utils.android

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.provider.MediaStore
import java.io.File

/**
 * Makes a saved picture known to the gallery.
 */
object MediaUtils {

    /** Adds a copy of the image file to the media store; returns its uri, or null when the store refuses it. */
    fun insertImage(contentResolver: ContentResolver, file: File, title: String, description: String?): String? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, title)
        // The display name is the file's own name, such as "a.png", while the title is the
        // caller's.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.DESCRIPTION, description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri.toString()
    }

    /** Asks the media scanner to index the file. */
    fun scanFile(context: Context, file: File) {
        // No MIME types and no callback are given, so the caller isn't told when the scan ends.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }
}
