/*
 * Converts a bitmap to compressed JPEG bytes in memory, optionally freeing the bitmap.
 */
package com.callalia;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap as JPEG bytes, as WeChat takes a message thumbnail; recycle frees the bitmap after.
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality is 85 of 100; JPEG keeps no alpha, so transparent areas lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        if (recycle) {
            // compress has already written every byte to output, so recycling here cannot change
            // the result; the caller must not draw the bitmap afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
