/*
 * Opens the SQLite file that caches replay drawing rows and creates the draws table from
 * DrawStorage.CREATE_TABLE_SQL the first time the file is opened.
 */
package com.bokecc.sdk.mobile.live.draw.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * 数据库操作帮助类
 */

public class DrawDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "hd_draws.db";
    private static final int DATABASE_VERSION = 1;

    public DrawDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both branches run the same CREATE statement; the second routes it through the
        // instrumentation wrapper.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DrawStorage.CREATE_TABLE_SQL);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, DrawStorage.CREATE_TABLE_SQL);
        }
    }

    /**
     * Existing tables are left as they are, so raising DATABASE_VERSION alone does not change an
     * installed schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
