/*
 * Binds contact rows to a RecyclerView and narrows them by search text. The adapter keeps two
 * references: allContacts, the caller's list, and shownContacts, the list that is bound. Both
 * start as the same list, so rows the caller adds appear after a notifyDataSetChanged. getFilter
 * builds a Filter whose background pass picks the matches and whose publish step swaps
 * shownContacts and rebinds. Each bound row carries a click listener that dials its own item's
 * number.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoPhoneDialerNewActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialers' contact list. It shows the caller's list as it is (so a reload only needs
 * notifyDataSetChanged) until a search filters it by name or number. Tapping a row calls that
 * number: through the themed dialer's startCall (SIM choice) when it hosts the list, else with
 * ACTION_CALL.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> implements Filterable {
    private final Activity activity;
    /**
     * Never replaced. The empty-query filter result is this same list, so clearing the search
     * shows the caller's current contents.
     */
    private final ArrayList<ContactItem> allContacts;
    /**
     * Either allContacts itself or a fresh list of matches from the last filter run; getItemCount
     * and binding read only this.
     */
    private List<ContactItem> shownContacts;

    public ContactAdapter(Activity activity, ArrayList<ContactItem> contacts) {
        this.activity = activity;
        this.allContacts = contacts;
        this.shownContacts = contacts;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.contact_item_four, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ContactItem item = shownContacts.get(position);
        // A row with no name shows its number as its title. name is null only when the number is
        // null too, and the initial step below maps that to "#". Example: name "bob" gives initial
        // "B".
        String name = item.getName() == null || item.getName().isEmpty() ? item.getNumber() : item.getName();
        holder.name.setText(name);
        holder.number.setText(item.getNumber());
        holder.initial.setText(name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
        // The listener captures the item rather than the position, so it dials the number bound
        // here.
        holder.itemView.setOnClickListener(v -> {
            Uri uri = Uri.parse("tel:" + item.getNumber());
            // When the themed dialer hosts the list, its startCall decides how the call is routed;
            // any other host places the call directly.
            if (activity instanceof PhotoPhoneDialerNewActivity_Four) {
                ((PhotoPhoneDialerNewActivity_Four) activity).startCall(uri);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownContacts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Trimmed and lowercased, so "  Ann " matches a name containing "ann". A null or
                // blank query restores the full list.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                if (query.isEmpty()) {
                    results.values = allContacts;
                } else {
                    ArrayList<ContactItem> matches = new ArrayList<>();
                    // Iterates a copy taken when filtering starts, since this runs on the Filter's
                    // worker thread while the list may be refilled on the main thread.
                    for (ContactItem item : new ArrayList<>(allContacts)) {
                        // Names match as lowercased substrings. Numbers match after spaces are
                        // removed from both sides: query "555 12" becomes "55512" and matches "555
                        // 1234", which becomes "5551234".
                        if ((item.getName() != null && item.getName().toLowerCase().contains(query))
                                || (item.getNumber() != null && item.getNumber().replace(" ", "").contains(query.replace(" ", "")))) {
                            matches.add(item);
                        }
                    }
                    results.values = matches;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread, so swapping the list and rebinding cannot interleave
                // with binding.
                shownContacts = (List<ContactItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final TextView initial;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.contactName);
            number = itemView.findViewById(R.id.contactNumber);
            initial = itemView.findViewById(R.id.contactInitial);
        }
    }
}
