/*
 * Holds one process-wide loader that hands out new ImageRequest builders and passes finished
 * requests, direct bitmap and file loads, and memory trimming to a GlideEngine. ImageRequest.into
 * calls submit on the singleton, so every view load goes through the same engine.
 */
package com.brivonex.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.brivonex.imageloader.cache.ImageCache;
import com.brivonex.imageloader.cache.LoadCallback;

import java.io.File;

public class ImageLoader {

    private final static int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the maximum heap: with a 256 MB limit, cacheSize is 64 MB in bytes.
     */
    private final static int cacheSize = maxMemory / 4;
    final LruResourceCache memoryCache = new LruResourceCache(cacheSize);
    final LruBitmapPool bitmapPool = new LruBitmapPool(cacheSize);
    private ImageCache engine;

    private ImageLoader(){
        engine = new GlideEngine();
    }

    public static ImageLoader getInstance() {
        return ImageLoader.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the loader is built lazily and
     * the JVM's class initialisation keeps it to one instance.
     */
    private static class SingletonHolder {
        private static ImageLoader INSTANCE = new ImageLoader();
    }

    public ImageRequest load(String imageUrl) {
        return new ImageRequest(imageUrl);
    }

    public ImageRequest load(int resourceId) {
        return new ImageRequest(resourceId);
    }

    public ImageRequest newRequest() {
        return new ImageRequest();
    }

    /**
     * Package-private: reached from ImageRequest.into once the target view is set.
     */
    void submit(ImageRequest request) {
        engine.load(request);
    }

    public void loadBitmap(Context context, String url, LoadCallback<Bitmap> callback) {
        engine.loadBitmap(context, url, callback);
    }

    public void downloadFile(Context context, String url, LoadCallback<File> callback) {
        engine.downloadFile(context, url, callback);
    }

    public void trimMemory(@NonNull Context context, int level) {
        engine.trimMemory(context, level);
    }

    public void clearMemory(@NonNull Context context) {
        engine.clearCache(context);
    }


}
