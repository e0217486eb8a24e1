/*
 * Saves replay drawing records to the local draws table and reads back the records for one page
 * within a time window. A lazily created singleton holds one DrawDbHelper built from the engine's
 * context. Each public method is synchronized on that instance, opens a connection, does its work
 * and closes the connection in finally. saveDraw stores time, data and page number as query
 * columns plus the record's toString form. getDraws rebuilds ReplayDrawData by parsing that stored
 * string as JSON, so toString must produce JSON that the ReplayDrawData constructor accepts.
 */
package com.bokecc.sdk.mobile.live.draw.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawStorage {
    private DrawStorage(){}
    public static DrawStorage getInstance(){
        return SingletonHolder.INSTANCE;
    }
    /**
     * The holder class is loaded on the first getInstance call, and class initialisation creates
     * INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static DrawStorage INSTANCE = new DrawStorage();
    }

    /**
     * 数据存储相关变量命名
     */
    public static final String TABLE_NAME = "draws";
    /**
     * CREATE_TABLE_SQL, saveDraw and getDraws all use these names; a renamed column only takes
     * effect in newly created database files, because onUpgrade does nothing.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_PAGE_NUM = "pageNum";
    private static final String COLUMN_DRAW_DATA = "drawData";
    /**
     * 建表语句
     */
    public static final String CREATE_TABLE_SQL = "create table "
            + TABLE_NAME
            + "("
            + COLUMN_ID + " integer primary key autoincrement,"
            + COLUMN_TIME + " integer,"
            + COLUMN_DATA + " text,"
            + COLUMN_PAGE_NUM + " PAGE_NUM,"
            + COLUMN_DRAW_DATA + " text" +
            ")";
    /**
     * 数据库操作帮助类
     */
    private DrawDbHelper dbHelper = new DrawDbHelper(DWLiveEngine.getInstance().getContext());

    /**
     * 添加数据
     * */
    public synchronized <T> void saveDraw(T t) {
        // 创建或获取数据库连接
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            if (t != null) {
                // Null and non-ReplayDrawData arguments insert nothing, but the finally block
                // still closes the connection.
                if (t instanceof ReplayDrawData) { // 绘图数据
                    ReplayDrawData drawData = (ReplayDrawData) t;
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_TIME, drawData.getTime());
                    values.put(COLUMN_DATA, drawData.getData());
                    values.put(COLUMN_PAGE_NUM, drawData.getPageNum());
                    // The full record is kept as text, and getDraws reads only this column back.
                    values.put(COLUMN_DRAW_DATA, drawData.toString());
                    // Either branch performs the same insert; the second goes through the
                    // instrumentation wrapper.
                    if (!(database instanceof SQLiteDatabase)) {
                        database.insert(TABLE_NAME, null, values);
                    } else {
                        NBSSQLiteInstrumentation.insert(database, TABLE_NAME, null, values);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is closed after every save, so the next call reopens it through the
            // helper.
            database.close(); // 关闭数据库连接
        }

    }

    /**
     * 读取数据: the rows of one page with from < time <= to, in time order.
     */
    public synchronized List<ReplayDrawData> getDraws(int pageNum, long from, long to) {
        List<ReplayDrawData> draws = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The window is open at from and closed at to, so consecutive windows do not repeat a row.
        // For example, (0,1000] and (1000,2000] return a row at time 1000 only once. Results are
        // ordered by time ascending.
        Cursor cursor = database.query(TABLE_NAME, new String[]{COLUMN_DRAW_DATA},
                COLUMN_PAGE_NUM + " = ? and " + COLUMN_TIME + " > ? and " + COLUMN_TIME + " <= ?",
                new String[]{String.valueOf(pageNum), String.valueOf(from), String.valueOf(to)}, null, null, COLUMN_TIME);
        try {
            while (cursor.moveToNext()) {
                // Index 0 is drawData because it is the only column in the projection.
                draws.add(new ReplayDrawData(new JSONObject(cursor.getString(0))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
            database.close();
        }
        // Empty when no row matches.
        return draws;
    }
}
