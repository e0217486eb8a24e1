/*
 * Implements the image cache interface on top of Glide. load turns an ImageRequest into a Glide
 * request: it picks a request manager from the request's lifecycle owner, then a decode type, then
 * a data source, then RequestOptions built by buildRequestOptions, and sends the result into the
 * request's ImageView. Clear and pause requests act only on the request manager and stop there,
 * and preload requests only warm the cache for the URL. loadBitmap and downloadFile run requests
 * with no view and report through a LoadCallback. trimMemory and clearCache forward to the Glide
 * singleton, and copyFile is a standalone stream copy helper.
 */
package com.brivonex.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.Transformation;
import com.brivonex.imageloader.cache.ImageCache;
import com.brivonex.imageloader.cache.LoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GlideEngine implements ImageCache {

    @Override
    public void load(ImageRequest request) {

        // The owner is chosen in the order activity, fragment, context, so a request that sets
        // both an activity and a context is tied to the activity's lifecycle.
        Activity activity = request.getActivity();
        Fragment fragment = request.getFragment();
        Context context = request.getContext();
        ImageView imageView = request.getImageView();
        RequestManager requestManager = null;
        if (activity != null) {
            requestManager = com.bumptech.glide.Glide.with(activity);
        } else if (fragment != null) {
            requestManager = com.bumptech.glide.Glide.with(fragment);
        } else if (context != null) {
            requestManager = com.bumptech.glide.Glide.with(context);
        }

        // With no owner set, the image view's own context is used; a request with neither an owner
        // nor a view is rejected with an exception.
        if (requestManager == null) {
            if (imageView == null) {
                throw new IllegalArgumentException("you  mast set target image view");
            }
            requestManager = com.bumptech.glide.Glide.with(imageView.getContext());
        }

        // Clear is checked before pause, so a request marked both only clears; in either case no
        // image is loaded and the view serves only to choose the request manager.
        if (request.isClearOnly()) {
            requestManager.onDestroy();
            return;
        } else if (request.isPauseOnly()) {
            requestManager.pauseRequests();
            return;
        }

        String imageUrl = request.getImageUrl();
        int resourceId = request.getResourceId();

        // Preload uses only the URL string, ignoring drawable, uri, file and resourceId, and a
        // null URL is passed on as is because the empty-string replacement comes later.
        if (request.isPreloadOnly()) {
            requestManager.load(imageUrl).preload();
            return;
        }

        boolean isBitmapOnly = request.isBitmapOnly();
        boolean isGif = request.isGif();
        boolean isFile = request.isFile();

        RequestBuilder<Bitmap> bitmapRequestBuilder = null;
        RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> gifRequestBuilder = null;
        RequestBuilder<File> fileRequestBuilder = null;
        RequestBuilder<Drawable> drawableRequestBuilder = null;

        // The decode type follows a fixed precedence, bitmap over gif over file; with none of the
        // flags set all four builders stay null and the plain drawable path is used below.
        if (isBitmapOnly) {
            bitmapRequestBuilder = requestManager.asBitmap();
        } else if (isGif) {
            gifRequestBuilder = requestManager.asGif();
        } else if (isFile) {
            fileRequestBuilder = requestManager.asFile();
        }

        int drawable = request.getDrawable();
        Uri uri = request.getUri();
        File file = request.getFile();

        // The source is picked in the order drawable, uri, file, then resource id or URL: a
        // request with drawable 0, a null uri and a file set loads the file, and the URL and
        // resource id are read only when the first three are absent.
        if (drawable > 0) {
            if (bitmapRequestBuilder != null) {
                bitmapRequestBuilder.load(drawable);
            } else if (gifRequestBuilder != null) {
                gifRequestBuilder.load(drawable);
            } else if (fileRequestBuilder != null) {
                fileRequestBuilder.load(drawable);
            } else {
                drawableRequestBuilder = requestManager.load(drawable);
            }
        } else if (uri != null) {
            if (bitmapRequestBuilder != null) {
                bitmapRequestBuilder.load(uri);
            } else if (gifRequestBuilder != null) {
                gifRequestBuilder.load(uri);
            } else if (fileRequestBuilder != null) {
                fileRequestBuilder.load(uri);
            } else {
                drawableRequestBuilder = requestManager.load(uri);
            }
        } else if (file != null) {
            if (bitmapRequestBuilder != null) {
                bitmapRequestBuilder.load(file);
            } else if (gifRequestBuilder != null) {
                gifRequestBuilder.load(file);
            } else if (fileRequestBuilder != null) {
                fileRequestBuilder.load(file);
            } else {
                drawableRequestBuilder = requestManager.load(file);
            }
        } else {
            // A null URL becomes an empty string so the load call always gets a non-null model.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "";
            }

            // A positive resource id takes the drawable path whatever decode flags are set.
            if (resourceId > 0) {
                drawableRequestBuilder = requestManager.load(resourceId);
            } else {
                if (bitmapRequestBuilder != null) {
                    bitmapRequestBuilder.load(imageUrl);
                } else if (gifRequestBuilder != null) {
                    gifRequestBuilder.load(imageUrl);
                } else if (fileRequestBuilder != null) {
                    fileRequestBuilder.load(imageUrl);
                } else {
                    drawableRequestBuilder = requestManager.load(imageUrl);
                }
            }
        }

        // Options are built once and applied to whichever builder was filled, so size, cache and
        // transformation settings are the same for all four output types.
        RequestOptions requestOptions = buildRequestOptions(request);

        // Only the listener whose type matches the chosen builder is read; for a bitmap request
        // the drawable, gif and file listeners set on the request are ignored.
        if (bitmapRequestBuilder != null) {
            RequestListener<Bitmap> thumbnail = request.getThumbnailBitmap();
            if (thumbnail != null) {
                bitmapRequestBuilder.listener(thumbnail);
            }
            bitmapRequestBuilder.listener(thumbnail);
            bitmapRequestBuilder.apply(requestOptions).into(imageView);
        } else if (gifRequestBuilder != null) {
            RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> thumbnail = request.getThumbnailGif();
            if (thumbnail != null) {
                gifRequestBuilder.listener(thumbnail);
            }
            gifRequestBuilder.listener(thumbnail);
            gifRequestBuilder.apply(requestOptions).into(imageView);
        } else if (fileRequestBuilder != null) {
            RequestListener<File> thumbnail = request.getThumbnailFile();
            if (thumbnail != null) {
                fileRequestBuilder.listener(thumbnail);
            }
            fileRequestBuilder.listener(thumbnail);
            fileRequestBuilder.apply(requestOptions).into(imageView);
        } else {
            RequestListener<Drawable> thumbnail = request.getThumbnailDrawable();
            if (thumbnail != null) {
                drawableRequestBuilder.listener(thumbnail);
            }
            drawableRequestBuilder.apply(requestOptions).into(imageView);
        }

    }

    @SuppressWarnings("all")
    private RequestOptions buildRequestOptions(ImageRequest request) {

        // A fresh options object per call, so settings never carry over between requests.
        RequestOptions requestOptions = new RequestOptions();

        if (request == null) {
            return requestOptions;
        }

        // Ids of zero or below are treated as unset and leave Glide's default in place.
        int error = request.getError();
        if (error > 0) {
            requestOptions.error(error);
        }

        int placeholder = request.getPlaceholderId();
        if (placeholder > 0) {
            requestOptions.placeholder(placeholder);
        }

        // The request defaults to AUTOMATIC, so this is normally applied; a null strategy is
        // skipped.
        com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = request.getDiskCacheStrategy();
        if (diskCacheStrategy != null) {
            requestOptions.diskCacheStrategy(diskCacheStrategy);
        }

        if (request.isDontAnimate()) {
            requestOptions.dontAnimate();
        }

        // Only true is forwarded; false leaves Glide's own default.
        if (request.isSkipMemoryCache()) {
            requestOptions.skipMemoryCache(true);
        }

        Priority priority = request.getPriority();
        if (priority != null) {
            requestOptions.priority(priority);
        }

        // Both sizes must be non-zero: override(300, 0) on the request is ignored entirely rather
        // than fixing only the width.
        int width = request.getImageWidth();
        int height = request.getImageHeight();
        if (width != 0 && height != 0) {
            requestOptions.override(width, height);
        }

        // Several of these flags can be set at once; each set flag adds its call in this fixed
        // order, whatever order the request's methods were called in.
        if (request.isCenterCrop()) {
            requestOptions.centerCrop();
        }

        if (request.isFitCenter()) {
            requestOptions.fitCenter();
        }

        if (request.isCircleCrop()) {
            requestOptions.circleCrop();
        }

        if (request.isCenterInside()) {
            requestOptions.centerInside();
        }

        // The single transformation and the array are applied independently, so a request can set
        // both, and an empty array counts as unset.
        Transformation<Bitmap> transformation = request.getTransformation();
        if (transformation != null) {
            requestOptions.transform(transformation);
        }

        Transformation<Bitmap>[] transformations = request.getTransformations();
        if (transformations != null && transformations.length > 0) {
            requestOptions.transform(transformations);
        }

        // dontTransform is added after every other transformation-related call.
        if (request.noTransform()) {
            requestOptions.dontTransform();
        }

        return requestOptions;
    }

    /**
     * The callback is called without a null check, so a non-null callback is required; the result
     * reaches the caller only through it.
     */
    @Override
    public void loadBitmap(Context context, String url, final LoadCallback<Bitmap> callback) {
        // Integer.MIN_VALUE for both dimensions is Glide's original-size value, so the bitmap is
        // decoded at the source's full dimensions.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        callback.onFailure(e);

                        // Returning false lets Glide go on with its normal handling of the failure
                        // or result after the callback has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        callback.onSuccess(resource);

                        return false;
                    }
                }).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Downloads the raw source into Glide's cache and reports the cached File; unlike loadBitmap,
     * a null callback is allowed and the outcome is simply dropped.
     */
    @Override
    public void downloadFile(Context context, String url, final LoadCallback<File> callback) {
        com.bumptech.glide.Glide.with(context)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {

                        if (callback != null) {
                            callback.onFailure(e);
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        if (callback != null) {
                            callback.onSuccess(resource);
                        }

                        return false;
                    }
                })
                .submit();
    }

    /**
     * Both this and clearCache reach the process-wide Glide instance for the context, so they
     * affect every request, not just one.
     */
    @Override
    public void trimMemory(@NonNull Context context, int level) {
        com.bumptech.glide.Glide.get(context).trimMemory(level);
    }

    /**
     * Only the memory cache is cleared, leaving the disk cache as it is; Glide requires
     * clearMemory to run on the main thread.
     */
    @Override
    public void clearCache(@NonNull Context context) {
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    /**
     * Copies srcFile byte for byte into descFile, which is created or truncated, and returns false
     * if opening, reading or writing throws; errors are printed, not rethrown.
     */
    public static boolean copyFile(File srcFile, File descFile) {
        int byteread; // 读取的字节数
        InputStream in = null;
        OutputStream out = null;
        boolean isSuccess;

        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(descFile);
            // With a 1024-byte buffer, a 2500-byte file is copied in reads of 1024, 1024 and 452
            // bytes before read returns -1.
            byte[] buffer = new byte[1024];

            // 循环写入数据
            while ((byteread = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteread);
            }

            out.flush();
            isSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // Both streams are closed even after a failure, and close errors are printed without
            // changing the returned result.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }
}
