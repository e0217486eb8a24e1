/*
 * Declares the image-loading contract: request-driven loading, file or bitmap fetches delivered
 * through LoadCallback, and cache clearing and memory trimming by level.
 */
package com.brivonex.imageloader.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivonex.imageloader.ImageRequest;

import java.io.File;

public interface ImageCache {

    void load(ImageRequest request);

    void downloadFile(Context ctx, String path, LoadCallback<File> callback);

    void loadBitmap(Context ctx, String path, LoadCallback<Bitmap> callback);

    void clearCache(Context ctx);

    void trimMemory(Context ctx, int level);

}
