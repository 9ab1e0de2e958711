package com.hn.cc.config;

import android.database.Cursor;

public interface CursorMapper<T> {
    T map(Cursor cursor);
}
