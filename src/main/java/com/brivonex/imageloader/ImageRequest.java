/*
 * Collects every option for one image load as a mutable builder. Setters and flag methods record
 * values and return the same object, into stores the target view and hands the request to the
 * shared ImageLoader, and GlideEngine then reads the fields back through the getters. Nothing is
 * validated here; when several sources, decode types or modes are set, the engine's order of
 * checks decides which one wins. Flag methods only ever set true, so a flag once set stays set on
 * that request.
 */
package com.brivonex.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;

import java.io.File;

public class ImageRequest {
    /**
     * The engine checks these three mode flags in the order clear, pause, preload, and each one
     * ends the load before any source or option is used.
     */
    private boolean preloadOnly;
    private boolean clearOnly;
    private boolean pauseOnly;
    /**
     * Decode type flags; when more than one is set the engine picks bitmap, then gif, then file,
     * and with none it loads a plain drawable.
     */
    private boolean gifOnly;
    private boolean bitmapOnly;
    private boolean fileOnly;
    /**
     * Image sources, tried by the engine in the order drawable, uri, file, then resourceId or
     * imageUrl; an int of zero or less counts as unset.
     */
    private int drawable;
    private Uri uri;
    private File file;
    private String imageUrl;
    private int resourceId;
    /**
     * Lifecycle owners; the first non-null of activity, fragment, context picks the Glide request
     * manager, with the image view's context as the last resort.
     */
    private Activity activity;
    private Context context;
    private Fragment fragment;
    private ImageView imageView;
    /**
     * Zero means no placeholder or error image is set.
     */
    private int placeholderId;
    private int errorId;
    /**
     * Defaults to true, so the memory cache is skipped unless setSkipMemoryCache(false) is called.
     */
    private boolean skipMemoryCache = true;
    private boolean centerCrop;
    private boolean fitCenter;
    /**
     * If both the single transformation and the array are set, both are applied.
     */
    private Transformation<Bitmap> transformation;
    private Transformation<Bitmap>[] transformations;
    /**
     * Load listeners, one per output type; only the one matching the chosen decode type is
     * attached.
     */
    private RequestListener<Drawable> thumbnailDrawable;
    private RequestListener<Bitmap> thumbnailBitmap;
    private RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> thumbnailGif;
    private RequestListener<File> thumbnailFile;
    /**
     * Defaults to AUTOMATIC; the setter is annotated non-null, and the engine skips a null value
     * anyway.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private Priority priority;
    private boolean dontAnimate;
    private boolean disableTransform;
    private boolean circleCrop;
    private boolean centerInside;
    /**
     * Zero leaves the size to Glide; the engine overrides only when both are non-zero.
     */
    private int width;
    private int height;

    /**
     * Package-private constructors: requests are made through ImageLoader.load or newRequest.
     */
    ImageRequest(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    ImageRequest(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * With no source set before into, the engine falls through to loading an empty URL string.
     */
    ImageRequest() {

    }

    public Fragment getFragment() {
        return fragment;
    }

    public ImageRequest setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public ImageRequest setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImageRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public boolean isPreloadOnly() {
        return preloadOnly;
    }

    public ImageRequest preloadOnly() {
        this.preloadOnly = true;
        return this;
    }

    public boolean isClearOnly() {
        return clearOnly;
    }

    public ImageRequest clearOnly() {
        this.clearOnly = true;
        return this;
    }

    public boolean isPauseOnly() {
        return pauseOnly;
    }

    public ImageRequest pauseOnly() {
        this.pauseOnly = true;
        return this;
    }

    public int getDrawable() {
        return drawable;
    }

    public ImageRequest setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    /**
     * Setting the URL does not clear any other source; the engine's order decides which one is
     * loaded.
     */
    public ImageRequest setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * A positive id here wins over the URL: setImageUrl with any string followed by a positive
     * setResourceId loads the resource.
     */
    public ImageRequest setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageRequest setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public boolean isGif() {
        return gifOnly;
    }

    public boolean isBitmapOnly() {
        return bitmapOnly;
    }

    public boolean isFile() {
        return fileOnly;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getError() {
        return errorId;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public Transformation<Bitmap>[] getTransformations() {
        return transformations;
    }

    public RequestListener<Drawable> getThumbnailDrawable() {
        return thumbnailDrawable;
    }

    public RequestListener<Bitmap> getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> getThumbnailGif() {
        return thumbnailGif;
    }

    public RequestListener<File> getThumbnailFile() {
        return thumbnailFile;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Priority getPriority() {
        return priority;
    }

    public boolean isDontAnimate() {
        return dontAnimate;
    }

    public boolean noTransform() {
        return disableTransform;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public ImageRequest gifOnly() {
        this.gifOnly = true;
        return this;
    }

    public ImageRequest bitmapOnly() {
        this.bitmapOnly = true;
        return this;
    }

    public ImageRequest fileOnly() {
        this.fileOnly = true;
        return this;
    }

    /**
     * Call this last: the engine reads every field during this call, so changes made to the
     * request afterwards do not affect this load, and calling into again resubmits the same
     * settings for the new view.
     */
    public void into(@NonNull ImageView image) {
        this.imageView = image;
        ImageLoader.getInstance().submit(this);
    }

    public ImageRequest circleCrop() {
        this.circleCrop = true;
        return this;
    }

    public ImageRequest centerInside() {
        this.centerInside = true;
        return this;
    }

    public ImageRequest setPlaceholderId(@DrawableRes int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public ImageRequest setErrorId(@DrawableRes int errorId) {
        this.errorId = errorId;
        return this;
    }

    /**
     * Passing 0 for either side leaves the size unset, because the engine needs both to be
     * non-zero.
     */
    public ImageRequest override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * The engine forwards only true, so passing false leaves Glide's own memory-cache default in
     * place.
     */
    public ImageRequest setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
        return this;
    }

    public ImageRequest centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageRequest fitCenter() {
        this.fitCenter = true;
        return this;
    }

    public ImageRequest setTransformation(@NonNull Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequest setTransformations(Transformation<Bitmap>[] transformations) {
        this.transformations = transformations;
        return this;
    }

    public ImageRequest setThumbnailDrawable(RequestListener<Drawable> thumbnailDrawable) {
        this.thumbnailDrawable = thumbnailDrawable;
        return this;
    }

    public ImageRequest setThumbnailBitmap(RequestListener<Bitmap> thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
        return this;
    }

    public ImageRequest setThumbnailGif(RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> thumbnailGif) {
        this.thumbnailGif = thumbnailGif;
        return this;
    }

    public ImageRequest setThumbnailFile(RequestListener<File> thumbnailFile) {
        this.thumbnailFile = thumbnailFile;
        return this;
    }

    public ImageRequest setDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    public ImageRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public ImageRequest dontAnimate() {
        this.dontAnimate = true;
        return this;
    }

    /**
     * Makes the engine add dontTransform after all other transformation settings.
     */
    public ImageRequest disableTransform() {
        this.disableTransform = true;
        return this;
    }

    public int getImageWidth() {
        return width;
    }

    public int getImageHeight() {
        return height;
    }
}
