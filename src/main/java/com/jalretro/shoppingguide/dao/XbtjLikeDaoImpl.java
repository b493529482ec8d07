/*
 * SQLite helper storing one like flag per rid in table xbtj_like. saveOrUpdate writes with INSERT
 * OR REPLACE, and isLiked reads the flag back. Each call opens the database and closes the helper
 * before returning.
 */
package com.jalretro.shoppingguide.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalretro.shoppingguide.GuideApplication;
import com.jalretro.shoppingguide.dao.base.XbtjLikeDao;
import com.jalretro.shoppingguide.model.db.Xbtj_Like;

/**
 * 点赞记录表 xbtj_like(rid, is_like)
 */
public class XbtjLikeDaoImpl extends SQLiteOpenHelper implements XbtjLikeDao {

    private static final String DB_NAME = "xbtj_like.db";

    public XbtjLikeDaoImpl() {
        // Database version 1. Relies on GuideApplication.getContext, which is null until the
        // application's onCreate has run.
        super(GuideApplication.getContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // rid is the primary key, so each rid has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS xbtj_like(rid INTEGER PRIMARY KEY, is_like INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version upgrade drops the table and all saved likes, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS xbtj_like");
        onCreate(db);
    }

    @Override
    public void saveOrUpdate(Xbtj_Like like) {
        // Replaces any existing row with the same rid, so repeated saves only keep the latest
        // flag.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO xbtj_like(rid, is_like) VALUES(?, ?)",
                new Object[]{like.getRid(), like.getIs_like()});
        // Closes after each write, so every call opens the database again.
        close();
    }

    @Override
    public boolean isLiked(int rid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT is_like FROM xbtj_like WHERE rid = ?",
                new String[]{String.valueOf(rid)});
        try {
            // True only if a row exists and its flag is exactly 1; a missing rid or any other
            // value gives false.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            // The cursor is closed before the helper, and both run even if reading throws.
            cursor.close();
            close();
        }
    }
}
