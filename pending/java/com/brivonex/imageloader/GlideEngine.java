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

import com.bumptech.glide.f.a.p;
import com.bumptech.glide.f.g;
import com.bumptech.glide.f.h;
import com.bumptech.glide.h_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.b.q;
import com.bumptech.glide.load.n;
import com.brivonex.imageloader.cache.ImageCache;
import com.brivonex.imageloader.cache.LoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an ImageRequest into calls on the library's request builders, plus helpers for bitmap,
 * file and cache work.
 */
public class GlideEngine implements ImageCache {

    @Override
    public void init(ImageRequest request) {

        Activity activity = request.getActivity();
        Fragment fragment = request.getFragment();
        Context context = request.getContext();
        ImageView imageView = request.getImageView();
        // Scope precedence is activity, then fragment, then plain context, and the first non-null
        // one wins. The image view's context is used only when none of them is set.
        k requestManager = null;
        if (activity != null) {
            requestManager = com.bumptech.glide.b_2.E(activity);
        } else if (fragment != null) {
            requestManager = com.bumptech.glide.b_2.R(fragment);
        } else if (context != null) {
            requestManager = com.bumptech.glide.b_2.bd(context);
        }

        // With no scope source and no view there is nothing to bind the request to, so the request
        // is rejected.
        if (requestManager == null) {
            if (imageView == null) {
                throw new IllegalArgumentException("you  mast set target image view");
            }
            requestManager = com.bumptech.glide.b_2.bd(imageView.getContext());
        }

        // Clear and pause are checked before any source is read, so URL, resource and target are
        // ignored for them. If both are set, clear wins.
        if (request.isClearOnly()) {
            requestManager.Ol();
            return;
        } else if (request.isPauseOnly()) {
            requestManager.Oo();
            return;
        }

        String imageUrl = request.getImageUrl();
        int resourceId = request.getResourceId();

        // Preload reads only imageUrl. Drawable, uri, file and resourceId are ignored, and no view
        // is loaded.
        if (request.isPreloadOnly()) {
            requestManager.dH(imageUrl).Oh();
            return;
        }

        boolean isBitmapOnly = request.isBitmapOnly();
        boolean isGif = request.isGif();
        boolean isFile = request.isFile();

        j<Bitmap> bitmapRequestBuilder = null;
        j<com.bumptech.glide.load.d.e.c_2> gifRequestBuilder = null;
        j<File> fileRequestBuilder = null;
        j<Drawable> drawableRequestBuilder = null;

        // The type flags are checked in the order bitmap, gif, file, so at most one typed builder
        // exists. With none set, the source branch below creates the drawable builder.
        if (isBitmapOnly) {
            bitmapRequestBuilder = requestManager.Oq();
        } else if (isGif) {
            gifRequestBuilder = requestManager.Or();
        } else if (isFile) {
            fileRequestBuilder = requestManager.Ou();
        }

        int drawable = request.getDrawable();
        Uri uri = request.getUri();
        File file = request.getFile();

        // Source precedence is drawable id, uri, file, then resourceId, then imageUrl. Ids count
        // only when positive, so 0 means unset.
        if (drawable > 0) {
            if (bitmapRequestBuilder != null) {
                bitmapRequestBuilder.e(drawable);
            } else if (gifRequestBuilder != null) {
                gifRequestBuilder.e(drawable);
            } else if (fileRequestBuilder != null) {
                fileRequestBuilder.e(drawable);
            } else {
                drawableRequestBuilder = requestManager.e(drawable);
            }
        } else if (uri != null) {
            if (bitmapRequestBuilder != null) {
                bitmapRequestBuilder.v(uri);
            } else if (gifRequestBuilder != null) {
                gifRequestBuilder.v(uri);
            } else if (fileRequestBuilder != null) {
                fileRequestBuilder.v(uri);
            } else {
                drawableRequestBuilder = requestManager.v(uri);
            }
        } else if (file != null) {
            if (bitmapRequestBuilder != null) {
                bitmapRequestBuilder.t(file);
            } else if (gifRequestBuilder != null) {
                gifRequestBuilder.t(file);
            } else if (fileRequestBuilder != null) {
                fileRequestBuilder.t(file);
            } else {
                drawableRequestBuilder = requestManager.t(file);
            }
        } else {
            // A null URL is replaced so the builder is never handed null.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "";
            }

            if (resourceId > 0) {
                drawableRequestBuilder = requestManager.e(resourceId);
            } else {
                if (bitmapRequestBuilder != null) {
                    bitmapRequestBuilder.dH(imageUrl);
                } else if (gifRequestBuilder != null) {
                    gifRequestBuilder.dH(imageUrl);
                } else if (fileRequestBuilder != null) {
                    fileRequestBuilder.dH(imageUrl);
                } else {
                    drawableRequestBuilder = requestManager.dH(imageUrl);
                }
            }
        }

        // Options are built once and applied to whichever builder was chosen above.
        h requestOptions = buildRequestOptions(request);

        if (bitmapRequestBuilder != null) {
            g<Bitmap> thumbnail = request.getThumbnailBitmap();
            if (thumbnail != null) {
                bitmapRequestBuilder.b(thumbnail);
            }
            bitmapRequestBuilder.b(thumbnail);
            bitmapRequestBuilder.a(requestOptions).i(imageView);
        } else if (gifRequestBuilder != null) {
            g<com.bumptech.glide.load.d.e.c_2> thumbnail = request.getThumbnailGif();
            if (thumbnail != null) {
                gifRequestBuilder.b(thumbnail);
            }
            gifRequestBuilder.b(thumbnail);
            gifRequestBuilder.a(requestOptions).i(imageView);
        } else if (fileRequestBuilder != null) {
            g<File> thumbnail = request.getThumbnailFile();
            if (thumbnail != null) {
                fileRequestBuilder.b(thumbnail);
            }
            fileRequestBuilder.b(thumbnail);
            fileRequestBuilder.a(requestOptions).i(imageView);
        } else {
            g<Drawable> thumbnail = request.getThumbnailDrawable();
            if (thumbnail != null) {
                drawableRequestBuilder.b(thumbnail);
            }
            drawableRequestBuilder.a(requestOptions).i(imageView);
        }

    }

    /**
     * Each option is applied only when it is set on the request. A null request yields default
     * options.
     */
    @SuppressWarnings("all")
    private h buildRequestOptions(ImageRequest request) {

        h requestOptions = new h();

        if (request == null) {
            return requestOptions;
        }

        int error = request.getError();
        // Only positive ids are applied, so 0 leaves the error and placeholder images unset.
        if (error > 0) {
            requestOptions.mU(error);
        }

        int placeholder = request.getPlaceholderId();
        if (placeholder > 0) {
            requestOptions.mS(placeholder);
        }

        com.bumptech.glide.load.b.j diskCacheStrategy = request.getDiskCacheStrategy();
        if (diskCacheStrategy != null) {
            requestOptions.a(diskCacheStrategy);
        }

        if (request.isSkipDiskCache()) {
            requestOptions.ST();
        }

        if (request.isAnimate()) {
            requestOptions.dI(true);
        }

        h_2 requestListener = request.getRequestListener();
        if (requestListener != null) {
            requestOptions.b(requestListener);
        }

        int width = request.getImageWidth();
        int height = request.getImageHeight();
        // The size is overridden only when both values are non-zero. For example, override(200, 0)
        // leaves sizing to the target.
        if (width != 0 && height != 0) {
            requestOptions.cr(width, height);
        }

        // The scale flags are not exclusive. Every one that is set is applied, in the order
        // centerCrop, fitCenter, circleCrop, centerInside.
        if (request.isCenterCrop()) {
            requestOptions.SL();
        }

        if (request.isFitCenter()) {
            requestOptions.SN();
        }

        if (request.isCircleCrop()) {
            requestOptions.SR();
        }

        if (request.isCenterInside()) {
            requestOptions.SP();
        }

        n<Bitmap> transformation = request.getTransformation();
        if (transformation != null) {
            requestOptions.a(transformation);
        }

        n<Bitmap>[] transformations = request.getTransformations();
        // A null or empty array is skipped.
        if (transformations != null && transformations.length > 0) {
            requestOptions.b(transformations);
        }

        // This is applied last, after every scale flag and transformation above.
        if (request.noTransform()) {
            requestOptions.SS();
        }

        return requestOptions;
    }

    /**
     * The result reaches the caller only through callback, and callback is invoked without a null
     * check here.
     */
    @Override
    public void loadBitmap(Context context, String url, final LoadCallback<Bitmap> callback) {
        com.bumptech.glide.b_2.bd(context)
                .Oq()
                .dH(url)
                .b(new g<Bitmap>() {
                    @Override
                    public boolean a(q e, Object model, p<Bitmap> target, boolean isFirstResource) {

                        callback.onFailure(e);

                        return false;
                    }

                    @Override
                    public boolean a(Bitmap resource, Object model, p<Bitmap> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

                        callback.onSuccess(resource);

                        return false;
                    }
                }).cl(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void downloadFile(Context context, String url, final LoadCallback<File> callback) {
        com.bumptech.glide.b_2.bd(context)
                .Ot()
                .dH(url)
                .b(new g<File>() {
                    @Override
                    public boolean a(q e, Object model, p<File> target, boolean isFirstResource) {

                        // Here callback may be null. The download still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onFailure(e);
                        }

                        return false;
                    }

                    @Override
                    public boolean a(File resource, Object model, p<File> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

                        if (callback != null) {
                            callback.onSuccess(resource);
                        }

                        return false;
                    }
                })
                .Og();
    }

    /**
     * Called from ImageLoader.trimMemory. The level is forwarded unchanged.
     */
    @Override
    public void setPlaceholder(@NonNull Context context, int level) {
        com.bumptech.glide.b_2.ba(context).trimMemory(level);
    }

    @Override
    public void clearCache(@NonNull Context context) {
        com.bumptech.glide.b_2.ba(context).NU();
    }

    /**
     * Copies srcFile into descFile, replacing any earlier content. Errors are printed and reported
     * as false rather than thrown, and bytes already written stay in descFile.
     */
    public static boolean copyFile(File srcFile, File descFile) {
        int byteread; // 读取的字节数
        InputStream in = null;
        OutputStream out = null;
        boolean isSuccess;

        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(descFile);
            // The data is copied in 1 KB chunks. For example, a 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];

            // 循环写入数据
            while ((byteread = in.read(buffer)) != -1) {
                // Only byteread bytes are written, because the last read usually fills just part
                // of the buffer.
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
            // isSuccess is already set by now, so close errors are logged without changing the
            // result.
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
