/*
 * Renders DrawerItem rows for a ListView, reusing recycled row views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrinor.mobilenumberlocator.R;

/** The drawer's list: each row shows its item's icon and title; a row with icon 0 has no icon. */
public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
    /**
     * Kept here because getView inflates rows itself with this layout.
     */
    private final int layoutResourceId;

    public DrawerAdapter(Context context, int layoutResourceId, DrawerItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Both lookups below assume the layout contains
        // imageViewIcon and textViewName.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        DrawerItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.imageViewIcon);
        TextView title = row.findViewById(R.id.textViewName);
        // Visibility is set in both branches because a recycled row may come from the other kind
        // of row. Without this, the header's hidden icon would stay hidden on a normal row.
        if (item.icon != 0) {
            icon.setImageResource(item.icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        title.setText(item.name);
        return row;
    }
}
