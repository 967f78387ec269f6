package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.R;

import java.util.List;

/**
 * Grid of the dial-pad key styles. Tapping one stores its index as "value_btn" in "sharedPrefs",
 * which the dialers read to pick key_(index+1)_selector, and closes the picker.
 */
public class DialpadAdapter extends RecyclerView.Adapter<DialpadAdapter.Holder> {
    private final Activity activity;
    private final List<? extends PhotoItem> items;

    public DialpadAdapter(Activity activity, List<? extends PhotoItem> items) {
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
            activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                    .putInt("value_btn", holder.getAdapterPosition()).apply();
            Toast.makeText(activity, "Button Style Applied", Toast.LENGTH_SHORT).show();
            activity.finish();
        });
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
