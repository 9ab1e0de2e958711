package com.hn.cc.config;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * AdEntryDao 中的一条记录
 */
public class LocalRecord {
    public String imageUrl;
    public String title;

    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put(AdEntryDao.COLUMN_KEY, imageUrl);
        values.put(AdEntryDao.COLUMN_NAME, title);
        return values;
    }

    public LocalRecord fromCursor(Cursor cursor) {
        imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(AdEntryDao.COLUMN_KEY));
        title = cursor.getString(cursor.getColumnIndexOrThrow(AdEntryDao.COLUMN_NAME));
        return this;
    }
}
