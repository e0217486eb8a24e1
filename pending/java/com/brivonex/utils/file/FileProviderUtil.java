package com.brivonex.utils.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import c.af;
import c.l.b.ak;

import java.io.File;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u0018\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\nJ\u001a\u0010\u000b\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\nH\u0002J0\u0010\f\u001a\u00020\r2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u00042\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u0012\u00a8\u0006\u0013", aGs = {"Lcom/brivonex/utils/file/FileProviderUtil;", "", "()V", "getFilProviderAuthority", "", "context", "Landroid/content/Context;", "getUriForFile", "Landroid/net/Uri;", "file", "Ljava/io/File;", "getUriForFile24", "setIntentDataAndType", "", "intent", "Landroid/content/Intent;", "type", "writeAble", "", "utils_release"}, k = 1)
public final class FileProviderUtil {
    public static final FileProviderUtil INSTANCE = new FileProviderUtil();

    private FileProviderUtil() {
    }

    public final Uri getUriForFile(Context context, File file) {
        ak.u(context, "context");
        ak.u(file, "file");
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        }
        return Uri.fromFile(file);
    }

    public final String getFilProviderAuthority(Context context) {
        ak.u(context, "context");
        return context.getPackageName() + ".fileprovider";
    }

    private final Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context, getFilProviderAuthority(context), file);
    }

    public final void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        ak.u(context, "context");
        ak.u(intent, "intent");
        ak.u(file, "file");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(getUriForFile(context, file), type);
            // grant read access to the content URI, and write access when requested
            intent.addFlags(1);
            if (writeAble) {
                intent.addFlags(2);
                return;
            }
            return;
        }
        ak.q(intent.setDataAndType(Uri.fromFile(file), type), "intent.setDataAndType(Uri.fromFile(file), type)");
    }
}
