/*
 * Opens a private SQLite file, creating it on first use, with one name-to-integer table, and reads
 * single values from it. The handle stays open until close() is called.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Integer settings kept in a small on-device table; a key never stored reads as 0.
 */
public class AppSettings {

    private final SQLiteDatabase db;

    public AppSettings(Context context) {
        db = context.openOrCreateDatabase("app_settings.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS settings (name TEXT PRIMARY KEY, value INTEGER)");
    }

    public int getInt(String key) {
        Cursor cursor = db.rawQuery("SELECT value FROM settings WHERE name = ?", new String[]{key});
        try {
            // An absent row gives no first row, hence 0, so a stored 0 and a missing key cannot be
            // told apart.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void close() {
        db.close();
    }
}
