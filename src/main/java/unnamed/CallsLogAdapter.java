/*
 * Binds each row of the call-log cursor from CallLogDatabase to one inflated layout, formatting
 * the stored time with one date format shared by all rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.galrinor.mobilenumberlocator.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the blocked-call log: number, contact name and the time of the rejected call (stored in
 * milliseconds, shown as a date).
 */
public class CallsLogAdapter extends CursorAdapter {
    /**
     * hh with a gives a 12-hour clock with AM/PM, using the default locale at the moment the
     * adapter is built.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());

    public CallsLogAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.callslog_item_four, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String number = cursor.getString(cursor.getColumnIndexOrThrow(CallLogDatabase.KEY_PHONE_NUMBER));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(CallLogDatabase.KEY_NAME));
        String time = cursor.getString(cursor.getColumnIndexOrThrow(CallLogDatabase.KEY_TIME));
        ((TextView) view.findViewById(R.id.callsLogItemNumber)).setText(number);
        ((TextView) view.findViewById(R.id.callsLogItemName)).setText(name);
        ((TextView) view.findViewById(R.id.callsLogItemTime)).setText(dateFormat.format(new Date(Long.parseLong(time))));
    }
}
