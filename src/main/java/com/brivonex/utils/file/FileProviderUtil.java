package com.brivonex.utils.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileProviderUtil {
    public static final FileProviderUtil INSTANCE = new FileProviderUtil();

    private FileProviderUtil() {
    }

    public final Uri getUriForFile(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        if (Build.VERSION.SDK_INT >= 24) {
            return getUriForFile24(context, file);
        }
        return Uri.fromFile(file);
    }

    public final String getFilProviderAuthority(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getPackageName() + ".fileprovider";
    }

    private final Uri getUriForFile24(Context context, File file) {
        return FileProvider.getUriForFile(context, getFilProviderAuthority(context), file);
    }

    public final void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(file, "file");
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
        Intrinsics.checkNotNullExpressionValue(intent.setDataAndType(Uri.fromFile(file), type), "intent.setDataAndType(Uri.fromFile(file), type)");
    }
}
