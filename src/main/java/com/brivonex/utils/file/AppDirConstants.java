package com.brivonex.utils.file;

import android.os.Environment;

public final class AppDirConstants {
    public static final AppDirConstants INSTANCE = new AppDirConstants();

    private AppDirConstants() {
    }

    public final String getExternalDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public final String getRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/AiWenDoctor";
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
