/*
 * Runs file downloads and multipart uploads through a Retrofit ApiService that is built fresh
 * against the shared baseUrl on each call. Each transfer first registers the caller's
 * ProgressListener with ProgressDispatcher under the request URL. The dispatcher's interceptor,
 * installed on every client made here, can then report bytes as they move. The listener is
 * unregistered when the stream completes or fails. Each subscription's Disposable is filed in
 * RxManager under the listener's tag, or under a type constant when there is none, and
 * HttpManager.cancelRequests uses that tag to cancel. setBaseUrl has to be called before any
 * transfer.
 */
package com.brivonex.net;

import android.text.TextUtils;

import com.brivonex.net.transfer.ApiService;
import com.brivonex.net.transfer.ProgressListener;
import com.brivonex.net.util.RxManager;
import com.brivonex.net.util.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 文件传输
 */
@SuppressWarnings("unused")
public final class FileTransfer {

    /**
     * Fallback disposal tags, used when the listener is null or its tag is empty. All untagged
     * downloads then share one tag, and all untagged uploads share the other, so cancelling by
     * that tag reaches every one of them.
     */
    public static final String DOWNLOAD_TYPE = "download";
    public static final String UPLOAD_TYPE = "upload";
    /**
     * Shared by every transfer. It must be set with setBaseUrl before download or upload, or
     * createTransferApi throws.
     */
    public static String baseUrl = "";

    /**
     * Builds a new client and ApiService on every call. No timeouts are set, so they stay at
     * RetrofitBuilder's default of 0, which OkHttp treats as no timeout.
     */
    private static ApiService createTransferApi() {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("DOWN_OR_UPLOAD_URL is null");
        }
        // This interceptor wraps request and response bodies for registered URLs. Without it, no
        // listener would receive progress.
        Interceptor[] interceptors = new Interceptor[]{ProgressDispatcher.getInstance().getProgressInterceptor()};
        return HttpManager.getInstance()
                .createBuilder(baseUrl)
                .setInterceptors(interceptors)
                .setLogEnabled(BuildConfig.DEBUG)
                .createApi(ApiService.class);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static final int BUFFER_SIZE = 2048;

    /**
     * 将下载的文件写到本地
     */
    private static void writeBodyToFile(ResponseBody body, String localPath) throws IOException {
        // An existing file at localPath is deleted first, so old content can't survive past the
        // new length. The parent directory must already exist, or FileOutputStream throws
        // FileNotFoundException, which is an IOException.
        File file = new File(localPath);
        if (file.exists()) {
            file.delete();
        }
        // When a download listener is registered for this URL, this stream comes from the
        // dispatcher's progress-reporting body, so progress is reported as this loop drains it.
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Copies at most 2048 bytes per read. For example, a 5000-byte body read in full
            // chunks takes reads of 2048, 2048 and 904 bytes, then read returns -1.
            byte[] b = new byte[BUFFER_SIZE];
            int len = -1;
            while ((len = is.read(b)) != -1) {
                fos.write(b, 0, len);
            }
        } finally {
            // 关流寻常操作
            if (fos != null) {
                // A close failure is only printed, so it never replaces an exception thrown by the
                // copy loop.
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 下载，传入保存路径
     */
    public static void download(final String fileUrl, final String localPath, final ProgressListener listener) {
        // The Disposable is filed under this tag; see the type constants above.
        final String tag;
        if (listener == null || TextUtils.isEmpty(listener.getTag())) {
            tag = DOWNLOAD_TYPE;
        } else {
            tag = listener.getTag();
        }
        // The key matches only when fileUrl equals the full request URL string.
        ProgressDispatcher.getInstance().addDownloadListener(fileUrl, listener);
        // Nothing is returned to the caller. Success shows only as the written file and listener
        // progress; failure shows as listener.onError.
        createTransferApi()
                .download(fileUrl)
                .compose(RxSchedulers.ioToIo())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable under the tag is what lets
                        // HttpManager.cancelRequests(tag) stop this download.
                        RxManager.getInstance().addDisposable(tag, d);

                    }

                    @Override
                    public void onNext(Object t) {
                        ResponseBody body = (ResponseBody) t;
                        saveBody(body);
                    }

                    public void saveBody(ResponseBody body) {
                        try {
                            // A read or write failure is printed and passed to the listener.
                            writeBodyToFile(body, localPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A write failure takes the same path as a network error: the listener
                            // is unregistered, then notified.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The listener is removed before it hears about the error, so later
                        // progress for this URL no longer reaches it.
                        ProgressDispatcher.getInstance().removeDownloadListener(fileUrl, listener);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        ProgressDispatcher.getInstance().removeDownloadListener(fileUrl, listener);
                    }
                });
    }

    /**
     * Sends one file under the field name upload_file, with no extra form fields.
     */
    public static void uploadFile(String url, String filePath, ProgressListener listener) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        upload(url, "upload_file", null, filePaths, listener);
    }

    public static void uploadFiles(final String url, List<String> filePaths, ProgressListener listener) {
        upload(url, "upload_file", null, filePaths, listener);
    }

    /**
     * Every value in params must be a String, because each one is cast before it becomes a form
     * field. All files share the one fileKey field name.
     */
    public static void upload(final String url, String fileKey, Map<String, Object> params, List<String> filePaths, ProgressListener listener) {
        final String tag;
        if (listener == null || TextUtils.isEmpty(listener.getTag())) {
            tag = UPLOAD_TYPE;
        } else {
            tag = listener.getTag();
        }
        // The listener is registered under url exactly as given. Progress reaches it only when url
        // equals the full request URL string that OkHttp builds.
        ProgressDispatcher.getInstance().addUploadListener(url, listener);

        // 创建 RequestBody，用于封装 请求RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 传参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, (String) params.get(key));
            }
        }

        // 添加文件
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            // Each file part is labelled multipart/form-data. The file is read from disk when the
            // body is written out, not at this point.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileKey, file.getName(), requestBody);
        }

        MultipartBody multipartBody = builder.build();
        // Only the parts go to ApiService.upload; the built body's FORM type and boundary are not
        // passed on.
        List<MultipartBody.Part> files = multipartBody.parts();
        createTransferApi()
                .upload(url, files)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is filed under the tag, as for downloads, so the upload
                        // can be cancelled by tag.
                        RxManager.getInstance().addDisposable(tag, d);
                    }

                    @Override
                    public void onNext(Object t) {
                        ResponseBody body = (ResponseBody) t;
                        saveBody(body);
                    }

                    public void saveBody(ResponseBody body) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unregisters before notifying, so a failed upload stops receiving
                        // progress.
                        ProgressDispatcher.getInstance().removeUploadListener(url, listener);
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        ProgressDispatcher.getInstance().removeUploadListener(url, listener);
                    }
                });
    }
}
