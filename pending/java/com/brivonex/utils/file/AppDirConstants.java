package com.brivonex.utils.file;

import android.os.Environment;

import c.af;
import c.l.b.ak;

import java.io.File;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000b\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\u0005\u001a\u00020\u0004J\u0006\u0010\u0006\u001a\u00020\u0004J\u0006\u0010\u0007\u001a\u00020\u0004J\u000e\u0010\b\u001a\n \t*\u0004\u0018\u00010\u00040\u0004J\u0006\u0010\n\u001a\u00020\u0004J\u0006\u0010\u000b\u001a\u00020\u0004J\u0006\u0010\f\u001a\u00020\u0004J\u0006\u0010\r\u001a\u00020\u0004J\u0006\u0010\u000e\u001a\u00020\u0004\u00a8\u0006\u000f", aGs = {"Lcom/brivonex/utils/file/AppDirConstants;", "", "()V", "getCacheDir", "", "getCameraDir", "getDbDir", "getDownloadDir", "getExternalDir", "kotlin.jvm.PlatformType", "getImageDir", "getLogDir", "getRootDir", "getTempDir", "getUpgradeDir", "utils_release"}, k = 1)
public final class AppDirConstants {
    public static final AppDirConstants INSTANCE = new AppDirConstants();

    private AppDirConstants() {
    }

    public final String getExternalDir() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        ak.q(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        return externalStorageDirectory.getPath();
    }

    public final String getRootDir() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        ak.q(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        return externalStorageDirectory.getPath() + "/AiWenDoctor";
    }

    public final String getDbDir() {
        return getRootDir() + "/db";
    }

    public final String getLogDir() {
        return getRootDir() + "/log";
    }

    public final String getTempDir() {
        return getRootDir() + "/temp";
    }

    public final String getCacheDir() {
        return getRootDir() + "/cache";
    }

    public final String getImageDir() {
        return getRootDir() + "/image";
    }

    public final String getCameraDir() {
        return getRootDir() + "/camera";
    }

    public final String getDownloadDir() {
        return getRootDir() + "/download";
    }

    public final String getUpgradeDir() {
        return getRootDir() + "/upgrade";
    }
}
