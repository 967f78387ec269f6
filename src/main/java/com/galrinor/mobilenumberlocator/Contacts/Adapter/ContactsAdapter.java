/*
 * Shows each ContactsModelClass in a list as a row inflated from custom_contacts_layout, with its
 * image resource, name and phone number. The adapter keeps the caller's list by reference, and
 * reads its size and entries at bind time. A tap on a row passes that row's name and number to
 * onContactClicked, but only when the adapter's context is a ContactsActivity.
 */
package com.galrinor.mobilenumberlocator.Contacts.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.CommonClasses.Classes.ContactsDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.ContactsModelClass;
import com.galrinor.mobilenumberlocator.Contacts.ContactsActivity;
import com.galrinor.mobilenumberlocator.R;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.MyViewHolder> {
    Context context;
    List<ContactsModelClass> contactsModelClassList;
    ContactsDetailClass contactsDetailClass;

    /**
     * Caches the three row views once per inflated row, so binding a recycled row does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView contact_image_iv;
        TextView contact_name_tv, contact_number_tv;

        public MyViewHolder(View view) {
            super(view);

            contact_image_iv = view.findViewById(R.id.contact_image_iv);
            contact_name_tv = view.findViewById(R.id.contact_name_tv);
            contact_number_tv = view.findViewById(R.id.contact_number_tv);
        }
    }


    /**
     * The list is stored as given, so rows the caller adds later are seen by getItemCount and
     * onBindViewHolder.
     */
    public ContactsAdapter(Context context, List<ContactsModelClass> contactsModelClassList) {
        this.context = context;
        this.contactsModelClassList = contactsModelClassList;
        contactsDetailClass = new ContactsDetailClass(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself, and parent is still
        // passed so the layout's XML layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_contacts_layout, parent, false);
        return new ContactsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture this position's model. Rebinding a
        // recycled row replaces the listener, so a tap always reports the model currently shown.
        final ContactsModelClass contactsModelClass = contactsModelClassList.get(position);

        holder.contact_image_iv.setImageResource(contactsModelClass.getImageId());
        holder.contact_name_tv.setText(contactsModelClass.getName());
        holder.contact_number_tv.setText(contactsModelClass.getPhoneNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With any other context type the tap does nothing.
                if (context instanceof ContactsActivity) {
                    ((ContactsActivity) context).onContactClicked(contactsModelClass.getName(), contactsModelClass.getPhoneNumber());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return contactsModelClassList.size();
    }
}
