/*
 * Binds picker tiles to a grid and turns a tap into a stored choice. Each tap opens an editor on
 * "sharedPrefs" and lets store write the tapped index. It then applies the edit, shows the
 * returned text and finishes the hosting activity. Subclasses change only store.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.R;

import java.util.List;

/**
 * Grid of the built-in dialer backgrounds. Tapping one stores its index as "value_bg" and type
 * "background" in "sharedPrefs", which the dialers read, and closes the picker. DialpadAdapter is
 * the same grid for the key styles, storing another value (see store).
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
    private final Activity activity;
    /**
     * The wildcard lets DialpadAdapter pass a list of DialpadItem.
     */
    private final List<? extends PhotoItem> items;

    public PhotoAdapter(Activity activity, List<? extends PhotoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.dialer_grid_item_four, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(items.get(position).getImage());
        holder.itemView.setOnClickListener(v -> {
            SharedPreferences.Editor prefs = activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
            // The stored index is the tile's position, so the tile order must match the drawable
            // arrays the dialers index, such as photoIds and KEY_STYLES.
            String applied = store(prefs, holder.getAdapterPosition());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so screens that read them after finish already see the choice.
            prefs.apply();
            Toast.makeText(activity, applied, Toast.LENGTH_SHORT).show();
            activity.finish();
        });
    }

    /** Puts the tapped index into prefs; returns the toast text. */
    protected String store(SharedPreferences.Editor prefs, int index) {
        // Also sets type to "background", which makes the dialers use value_bg instead of a
        // gallery path.
        prefs.putInt("value_bg", index).putString("type", "background");
        return "Background Applied";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gridImage);
        }
    }
}
