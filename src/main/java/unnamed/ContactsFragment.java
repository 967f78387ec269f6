/*
 * Shows the device's contact phone numbers in a list and feeds the search box into the adapter's
 * filter. onViewCreated wires the RecyclerView and adapter over the shared contacts list, then
 * loads. The adapter must exist first because loadContacts notifies it. Loading happens once per
 * view creation, and whether the empty label shows is decided right after it.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;

/**
 * Contacts tab of the two-tab dialer: every phone row of the contacts provider, searchable by name
 * or number; a tap calls the number.
 */
public class ContactsFragment extends Fragment {
    /**
     * Shared by reference with the adapter as its full list; loadContacts refills it in place
     * rather than replacing it.
     */
    public final ArrayList<ContactItem> contacts = new ArrayList<>();
    public ContactAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts_four, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ContactAdapter(requireActivity(), contacts);
        recyclerView.setAdapter(adapter);
        SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default handling in place. Both submit
                // and every edit re-run the filter, so the results follow typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        loadContacts();
        ((TextView) view.findViewById(R.id.tvempty)).setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadContacts() {
        // Cleared first so a repeat load never duplicates rows. Without the permission the list
        // stays empty and the empty label shows.
        contacts.clear();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Phone CONTENT_URI returns one row per number, so a contact with two numbers appears
        // twice. Column indexes 0 and 1 below follow this projection's order.
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
        // A null cursor leaves the list empty and skips the notify.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ContactItem item = new ContactItem();
            item.setName(cursor.getString(0));
            item.setNumber(cursor.getString(1));
            contacts.add(item);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }
}
