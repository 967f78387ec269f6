/*
 * Binds a list of CallerItem thumbnails into cards and opens the pager on tap. The items are not
 * passed in the intent. Instead, a tap copies the row into the static SelectedImages list and
 * position, which the pager reads, and only the type string travels as an extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.NewImageShowActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;

/**
 * A horizontal row of the themes hub: each card shows an item's thumbnail; a tap hands the whole
 * row and the tapped position to the card pager, which opens with the row's file type.
 */
public class FeedRowAdapter extends RecyclerView.Adapter<FeedRowAdapter.RowHolder> {
    public final Context context;
    public final ArrayList<CallerItem> items;
    /**
     * Passed to the pager as the "type" extra; LiveThemeAdapter fixes it to ".mp4".
     */
    public final String type;

    public FeedRowAdapter(Context context, ArrayList<CallerItem> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.feedrow_four, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Glide loads asynchronously into the recycled ImageView, replacing any earlier request
        // for it.
        Glide.with(context).load(items.get(position).getThumbUrl()).into(holder.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            // Clearing before addAll keeps a previously opened row's items out of the shared list.
            SelectedImages.images.clear();
            SelectedImages.images.addAll(items);
            // Read from the holder at tap time rather than taken from the bound position, so it is
            // the card's current index.
            SelectedImages.position = holder.getAdapterPosition();
            Intent intent = new Intent(context, NewImageShowActivity_Four.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public RowHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumb);
        }
    }
}
