/*
 * Wraps an SQLiteOpenHelper that creates two tables on first open. open() stores a writable
 * database in db, and every query and write goes through that field, so a method called before
 * open() fails on a null db. Blacklist numbers are UNIQUE as exact text, so inserting a listed
 * number is ignored rather than duplicated, while the call log takes every insert. Both cursors
 * return the newest row first, ordered by descending _id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The call blocker's storage: the blacklist (numbers that are blocked, each once) and the log of
 * the calls that were rejected because their number was listed. Call open() before use and
 * close() after.
 */
public class CallLogDatabase {
    public static final String DATABASE_NAME = "call_blocker.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_BLACKLIST = "blacklist";
    public static final String TABLE_CALLS_LOG = "calls_log";
    public static final String KEY_ID = "_id";
    public static final String KEY_PHONE_NUMBER = "PhoneNumber";
    public static final String KEY_NAME = "Name";
    public static final String KEY_TIME = "Time";

    private final Helper helper;
    private SQLiteDatabase db;

    public CallLogDatabase(Context context) {
        // The application context keeps the helper from holding the creating activity.
        helper = new Helper(context.getApplicationContext());
    }

    public CallLogDatabase open() {
        db = helper.getWritableDatabase();
        return this;
    }

    /**
     * This shuts the helper's database, so db must not be used again until open() runs.
     */
    public void close() {
        helper.close();
    }

    /** Returns the new row id, or -1 when the number is already listed. */
    public long insertBlacklist(String phoneNumber, String name) {
        ContentValues values = new ContentValues();
        values.put(KEY_PHONE_NUMBER, phoneNumber);
        values.put(KEY_NAME, name);
        // CONFLICT_IGNORE turns a clash on PhoneNumber into a skipped insert, and the existing row
        // keeps its first name. "+1 555" and "1555" count as different numbers.
        return db.insertWithOnConflict(TABLE_BLACKLIST, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public long addBlockedNumber(String phoneNumber, String name) {
        return insertBlacklist(phoneNumber, name);
    }

    public boolean removeBlacklist(int id, String phoneNumber) {
        // A row is deleted only when both its id and number match, so a stale id paired with
        // another number removes nothing. Returns whether a row was deleted.
        return db.delete(TABLE_BLACKLIST, KEY_ID + " = ? AND " + KEY_PHONE_NUMBER + " = ?",
                new String[]{String.valueOf(id), phoneNumber}) > 0;
    }

    public Cursor getBlacklistCursor() {
        return db.query(TABLE_BLACKLIST, new String[]{KEY_ID, KEY_PHONE_NUMBER, KEY_NAME},
                null, null, null, null, KEY_ID + " DESC");
    }

    /** How many blacklist rows hold exactly this number (0 or 1). */
    public int getNumberCount(String phoneNumber) {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE_BLACKLIST, KEY_PHONE_NUMBER + " = ?",
                new String[]{phoneNumber});
    }

    public long insert(CallRecord callRecord) {
        ContentValues values = new ContentValues();
        values.put(KEY_PHONE_NUMBER, callRecord.getNumber());
        values.put(KEY_NAME, callRecord.getName());
        values.put(KEY_TIME, callRecord.getTime());
        // No uniqueness here: each rejected call adds a row, and db.insert returns -1 on failure.
        return db.insert(TABLE_CALLS_LOG, null, values);
    }

    /** The rejected calls, newest first. */
    public Cursor getCallLogCursor() {
        return db.query(TABLE_CALLS_LOG, new String[]{KEY_ID, KEY_PHONE_NUMBER, KEY_NAME, KEY_TIME},
                null, null, null, null, KEY_ID + " DESC");
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising and never reuses them, which the descending-_id
            // ordering relies on for newest first.
            db.execSQL("CREATE TABLE " + TABLE_BLACKLIST + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_PHONE_NUMBER + " TEXT NOT NULL UNIQUE, " + KEY_NAME + " TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_CALLS_LOG + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_PHONE_NUMBER + " TEXT, " + KEY_NAME + " TEXT, " + KEY_TIME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
