package com.hn.cc.config;

import android.database.sqlite.SQLiteDatabase;

public interface DbCallback {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
