/*
 * Robolectric tests of the call-blocking screens and of CallLogDatabase. Each test opens its own
 * database handle in setUp, and the activities read the same stored data, so rows the test inserts
 * show up in their lists and rows the screens write can be counted through db. Tests drive the
 * screens by clicking their views and by feeding activity results. FakeContacts, registered under
 * ContactsContract.AUTHORITY, answers the contact-picker lookups with one fixed contact.
 */
package com.galrinor.mobilenumberlocator.Four_eb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrinor.mobilenumberlocator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CallLogDatabase;
import unnamed.CallRecord;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerTest {
    private Application app;
    private CallLogDatabase db;

    /** The contacts provider: contact 7 "Ann Lee" with one phone number. */
    public static class FakeContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only the URI prefix is checked; projection, selection and arguments are ignored. Any
         * query under the Phone content URI gets the single phone row, and any other query gets
         * one contact row with id 7 and a phone flag of "1", so every lookup resolves to the same
         * contact.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{"data1", "display_name"});
                // The number is stored here with a country prefix and spaces, yet the blocking
                // test expects it to be counted under the bare digits 9876543210.
                c.addRow(new Object[]{"+91 98765 43210", "Ann Lee"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "has_phone_number"});
            c.addRow(new Object[]{"7", "1"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // open() returns the handle itself, so the open database can be kept in one step; tearDown
        // closes it so the next test's setUp starts with a new handle.
        db = new CallLogDatabase(app).open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The row view comes straight from the adapter with no convertView, so the text can be read
     * without the ListView having laid out any children.
     */
    private String rowText(ListView lv, int position, int viewId) {
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void blockedNumbersList_showsPicksAndRemoves() {
        db.insertBlacklist("9000000001", "Bob");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lv = list(a, R.id.blacklistListView);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Bob", rowText(lv, 0, R.id.blacklistItemName));

        // the contacts button opens the picker; the picked contact's number is blocked
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
        // The permission is granted before the click; the assertions that follow expect the click
        // to start an ACTION_PICK request directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        a.findViewById(R.id.fab3).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result URI ends in "7", the id FakeContacts returns, so the activity's follow-up
        // queries reach the fake phone row.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Ann Lee blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getNumberCount("9876543210"));
        lv = list(a, R.id.blacklistListView);
        assertEquals(2, lv.getAdapter().getCount());

        // long press selection + delete unblocks the newest row (Ann)
        lv.setItemChecked(0, true);
        // AbsListView keeps the modal-choice action mode in this private field once an item is
        // checked; reading it supplies the mode that the listener call below requires.
        ActionMode mode = ReflectionHelpers.getField(lv, "mChoiceActionMode");
        assertNotNull(mode);
        // The public listener is called directly with a menu item carrying the delete id, standing
        // in for a tap on the action-mode menu.
        a.multiChoiceListener.onActionItemClicked(mode, new RoboMenuItem(R.id.action_mode_delete));
        assertEquals("Unblocked", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getNumberCount("9876543210"));
        assertEquals(1, lv.getAdapter().getCount());
        // selectedPositions is static, so it must be emptied after the delete or the checked
        // positions would carry over into later tests.
        assertTrue(MainActivity.selectedPositions.isEmpty());
    }

    @Test
    public void emptyList_showsEmptyText_andPickingAgainSaysAlreadyBlocked() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no blacklist rows the empty text is shown and the list is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.blacklistEmptyText).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.blacklistListView).getVisibility());

        // The row is inserted with the digits the fake contact reduces to, so picking that contact
        // must be reported as a duplicate rather than added.
        db.insertBlacklist("9876543210", "Ann Lee");
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        a.findViewById(R.id.fab3).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Ann Lee is already blocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callsLogClosingWithOk_onlyReloadsTheList() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row is added after the screen is set up, so the list can only show it if the OK
        // result from the calls log reloads the list.
        db.insertBlacklist("9000000001", "Bob");
        a.findViewById(R.id.fab1).performClick();
        Intent log = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BlacklistCallsLog.class.getName(), log.getComponent().getClassName());
        shadowOf(a).receiveResult(log, Activity.RESULT_OK, null);
        assertEquals(1, list(a, R.id.blacklistListView).getAdapter().getCount());
    }

    @Test
    public void blacklistAdd_savesTypedNumber() {
        BlacklistAdd a = Robolectric.buildActivity(BlacklistAdd.class).setup().get();
        ((TextView) a.findViewById(R.id.blacklistInputNumber)).setText("+91 98765 00000");
        ((TextView) a.findViewById(R.id.blacklistInputNumberName)).setText("Spam");
        a.findViewById(R.id.btnBlacklistInputInsert).performClick();
        // The typed value "+91 98765 00000" is counted as 9876500000, while the toast repeats the
        // text exactly as typed.
        assertEquals(1, db.getNumberCount("9876500000"));
        assertEquals("+91 98765 00000 blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void blacklistAdd_refusesEmptyNumber_andReportsDuplicates() {
        BlacklistAdd a = Robolectric.buildActivity(BlacklistAdd.class).setup().get();
        TextView number = a.findViewById(R.id.blacklistInputNumber);
        // A value holding only the prefix counts as empty: nothing is stored, an animation is set
        // on the field, and the screen stays open.
        number.setText("+91 ");
        a.findViewById(R.id.btnBlacklistInputInsert).performClick();
        assertNotNull(number.getAnimation());
        assertFalse(a.isFinishing());
        assertEquals(0, (int) db.getBlacklistCursor().getCount());

        db.insertBlacklist("9876500000", "Spam");
        // Without the prefix, the typed value reduces to the same 9876500000 that is already
        // stored, so the screen reports a duplicate, returns RESULT_CANCELED and still finishes.
        number.setText("98765 00000");
        a.findViewById(R.id.btnBlacklistInputInsert).performClick();
        assertEquals("98765 00000 is already blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void callsLog_listsLoggedBlockedCalls() {
        CallRecord record = new CallRecord();
        record.setNumber("9000000002");
        record.setName("Carl");
        // The time is kept as a string here, so "0" is passed as text.
        record.setTime("0");
        db.insert(record);
        BlacklistCallsLog a = Robolectric.buildActivity(BlacklistCallsLog.class).setup().get();
        ListView lv = list(a, R.id.callsLogListView);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("9000000002", rowText(lv, 0, R.id.callsLogItemNumber));
        assertEquals("Carl", rowText(lv, 0, R.id.callsLogItemName));
        assertEquals(View.GONE, a.findViewById(R.id.callsLogEmptyText).getVisibility());
    }

    @Test
    public void database_keepsNumbersUniqueAndTakesValuesAsParameters() {
        // The apostrophe checks that values reach SQL as bound arguments; pasted into the
        // statement text, it would break the statement.
        assertTrue(db.insertBlacklist("O'Brien 1", "x") > 0);
        // A second insert of the same number returns -1 and leaves the count at 1.
        assertEquals(-1, db.addBlockedNumber("O'Brien 1", "y"));
        assertEquals(1, db.getNumberCount("O'Brien 1"));
        Cursor c = db.getBlacklistCursor();
        c.moveToFirst();
        int id = c.getInt(c.getColumnIndexOrThrow("_id"));
        c.close();
        // Removal needs both the id and the number to match; a mismatched number returns false and
        // keeps the row.
        assertFalse(db.removeBlacklist(id, "other"));
        assertTrue(db.removeBlacklist(id, "O'Brien 1"));
        assertEquals(0, db.getNumberCount("O'Brien 1"));
    }
}
