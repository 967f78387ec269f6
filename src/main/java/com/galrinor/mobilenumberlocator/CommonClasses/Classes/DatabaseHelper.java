/*
 * Keeps a local SQLite table of blocked numbers, with one row per distinct number and an optional
 * name. SQLiteOpenHelper runs onCreate on first open and onUpgrade when the version rises. Callers
 * then add or update rows, list them as ContactsModelClass objects, delete one, or count them.
 * Each lookup and change is keyed on the number, not on the generated id.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galrinor.mobilenumberlocator.CommonClasses.Model.ContactsModelClass;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static String DATABASE_NAME = "number_locator_database";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BLOCK_CONTACTS = "block_contacts";
    private static final String KEY_BLOCK_ID = "block_id";
    private static final String KEY_CONTACT_NAME = "contact_name";
    private static final String KEY_CONTACT_NUMBER = "contact_number";


    /**
     * The UNIQUE not null constraint on the number column makes an insert fail, with insert
     * returning -1, when the number is already stored or missing. The autoincrement id starts at
     * 1, so a real row never has id 0.
     */
    private static final String CREATE_TABLE_BLOCK_CONTACTS = "create table " + TABLE_BLOCK_CONTACTS +
                                                                    " ( "+KEY_BLOCK_ID+" integer PRIMARY KEY AUTOINCREMENT, "+KEY_CONTACT_NAME+" text, "+KEY_CONTACT_NUMBER+
                                                                    " text UNIQUE not null);";

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.d("table",
                CREATE_TABLE_BLOCK_CONTACTS);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_BLOCK_CONTACTS);
    }

    /**
     * Drops the table and rebuilds it empty, so raising DATABASE_VERSION discards all stored
     * blocked numbers.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS '" + TABLE_BLOCK_CONTACTS + "'");
        onCreate(db);
    }

    /**
     * Returns the new row id when the number is not stored yet, or the count of updated rows when
     * it is; a failed insert gives -1. Example: blocking 12345 twice returns the new row id the
     * first time, then 1, with the stored name replaced.
     */
    public  long addOrUpdateBlockContact(String name,String number){
        // select * returns block_id first, so column 0 read below is the id.
        Cursor contactCursor=this.getReadableDatabase().rawQuery("select * from "+TABLE_BLOCK_CONTACTS+" where "+KEY_CONTACT_NUMBER+"=?",new String[]{number});
        // no matching row means the number is not blocked yet
        int contactId=contactCursor.moveToFirst() ? contactCursor.getInt(0) : 0;
        contactCursor.close();
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
           values.put(KEY_CONTACT_NAME,name);
           values.put(KEY_CONTACT_NUMBER,number);
        if (contactId==0) {
            return db.insert(TABLE_BLOCK_CONTACTS, null, values);
        } else {
            return db.update(TABLE_BLOCK_CONTACTS, values, KEY_CONTACT_NUMBER+ " = ?",new String[]{number});
        }
    }

    /**
     * Builds a fresh list on each call, with one entry per row and the same contacts drawable for
     * each; an empty table gives an empty list.
     */
    public ArrayList<ContactsModelClass> getBlockList() {
        ArrayList<ContactsModelClass> contacts = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_BLOCK_CONTACTS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex(KEY_BLOCK_ID));

                int imageId=R.drawable.contacts;
                String contactName=c.getString(c.getColumnIndex(KEY_CONTACT_NAME));
                String contactNumber=c.getString(c.getColumnIndex(KEY_CONTACT_NUMBER));
               contacts.add(new ContactsModelClass(imageId,contactName,contactNumber));
            } while (c.moveToNext());
        }

        return contacts;
    }
    /**
     * Removes only the row whose number matches exactly; an unknown number removes nothing and
     * reports nothing.
     */
    public void deleteItem(String contacts_number){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BLOCK_CONTACTS, KEY_CONTACT_NUMBER + " = ?",new String[]{contacts_number});

    }
    /**
     * Counts rows by running a full select and reading the cursor's row count; an empty table
     * gives 0.
     */
    public int getItemsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_BLOCK_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
