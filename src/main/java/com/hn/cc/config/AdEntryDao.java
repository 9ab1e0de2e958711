/*
 * Stores LocalRecord rows in the ad_entry table of hn_ad_entry.db, handing every open, read and
 * write to Ut helpers. Rows read back are turned into records by CursorMapper callbacks that call
 * LocalRecord.fromCursor. The pair image_url and title serves as the lookup key for update, delete
 * and queryByKeys. Every method except createTable returns a sentinel (-1, false or null) when its
 * context or record is null.
 */
package com.hn.cc.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.hn.union.ad.sdk.Ut;

public class AdEntryDao {
    static final String DATABASE_NAME = "hn_ad_entry.db";
    static final int DB_VERSION = 1;
    /**
     * Ascending _id is insertion order, because AUTOINCREMENT ids only grow and are not reused
     * after deletes.
     */
    public static final String ORDER_BY = "_id ASC";
    public static final String COLUMN_KEY = "image_url";
    public static final String TABLE = "ad_entry";
    public static final String COLUMN_NAME = "title";
    public static final String COLUMN_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_KEYS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COLUMN_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SELECTION_KEYS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SELECTION_VALUES = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SELECTION_WHERE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SELECTION_ORDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SELECTION_ARGS = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void createTable(Context context) {
        // Hands the schema callbacks to Ut together with the database name and DB_VERSION; the
        // version number is what separates a create from an upgrade.
        Ut.setSqliteOpenHandle(context, DATABASE_NAME, DB_VERSION, new DbCallback() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // IF NOT EXISTS makes the statement harmless when the table is already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS ad_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, image_url TEXT, title TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS ad_entry");
            }
        });
    }

    public static int update(Context context, LocalRecord record) {
        if (context != null && record != null) {
            // The record supplies both the filter values and the new column values from toValues,
            // so every row matching its image_url and title is rewritten. Binding through ?
            // placeholders keeps the values out of the SQL text. The int from Ut.updateEntry is
            // returned as is.
            return Ut.updateEntry(context, TABLE,
                    "image_url = ? AND title = ?",
                    new String[]{record.imageUrl, record.title}, record.toValues());
        }
        return -1;
    }

    public static boolean delete(Context context, LocalRecord record) {
        if (context != null && record != null) {
            // Every row with the same image_url and title is matched, so duplicates of the pair
            // are removed together.
            return Ut.deleteEntry(context, TABLE, "image_url = ? AND title = ?",
                    new String[]{record.imageUrl, record.title});
        }
        return false;
    }

    public static boolean deleteAll(Context context) {
        if (context != null) {
            return Ut.deleteEntries(context, TABLE);
        }
        return false;
    }

    public static long insert(Context context, LocalRecord record) {
        if (context != null && record != null) {
            // Selection and arguments are null and the mapper converts cursor rows back to
            // LocalRecord; the long from Ut.addEntry is returned.
            return Ut.addEntry(context, TABLE, null, null, ORDER_BY, record.toValues(),
                    new CursorMapper<LocalRecord>() {
                        @Override
                        public LocalRecord map(Cursor cursor) {
                            return new LocalRecord().fromCursor(cursor);
                        }
                    });
        }
        return -1;
    }

    public static LocalRecord queryByKeys(Context context, String imageUrl, String content) {
        // A null or empty key returns null before the database is opened, so an empty string never
        // becomes part of a query.
        if (context != null && !Ut.isStringEmpty(imageUrl) && !Ut.isStringEmpty(content)) {
            return Ut.getEntry(context, TABLE,
                    "image_url = ? AND title = ?",
                    new String[]{imageUrl, content},
                    new CursorMapper<LocalRecord>() {
                        @Override
                        public LocalRecord map(Cursor cursor) {
                            return new LocalRecord().fromCursor(cursor);
                        }
                    });
        }
        return null;
    }

    public static SparseArray<LocalRecord> queryAll(Context context) {
        if (context != null) {
            // With no selection, every row is read in _id order; the SparseArray comes straight
            // from Ut.getEntries, and null here means only that the context was null.
            return Ut.getEntries(context, TABLE, null, null, null, ORDER_BY,
                    new CursorMapper<LocalRecord>() {
                        @Override
                        public LocalRecord map(Cursor cursor) {
                            return new LocalRecord().fromCursor(cursor);
                        }
                    });
        }
        return null;
    }

}
