/*
 * Binds rows of a blacklist cursor from CallLogDatabase, inflating one layout per row and filling
 * it from the name and number columns. The cursor must contain both columns, or
 * getColumnIndexOrThrow throws.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrinor.mobilenumberlocator.Four_eb.activity.MainActivity;
import com.galrinor.mobilenumberlocator.R;

/**
 * Rows of the blacklist: name and number. Rows whose position is in MainActivity.selectedPositions
 * are highlighted while the unblock action mode is on.
 */
public class BlacklistAdapter extends CursorAdapter {

    public BlacklistAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.blacklist_item_four, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndexOrThrow(CallLogDatabase.KEY_NAME));
        String number = cursor.getString(cursor.getColumnIndexOrThrow(CallLogDatabase.KEY_PHONE_NUMBER));
        ((TextView) view.findViewById(R.id.blacklistItemName)).setText(name == null || name.isEmpty() ? number : name);
        ((TextView) view.findViewById(R.id.blacklistItemNumber)).setText(number);
        // Selection is looked up by the row's cursor position as text, so the highlight follows
        // positions, not ids; if the cursor's order or contents change, a stored position marks a
        // different row. Color 0 is transparent, which clears the highlight on a reused view.
        boolean selected = MainActivity.selectedPositions.contains(String.valueOf(cursor.getPosition()));
        view.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.blacklist_selected_row) : 0);
    }
}
