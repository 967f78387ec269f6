/*
 * Carries out per-contact actions from a Context given at construction. Dialing, messaging and
 * sharing hand the number or text to other apps through intents. Blocking stores a name and number
 * in the local block table through DatabaseHelper after a dialog, and deleting removes a matching
 * entry from the device contacts. Dialog-based actions return at once; their work runs only when
 * the user presses the positive button.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galrinor.mobilenumberlocator.CommonClasses.Classes.DatabaseHelper;
import com.galrinor.mobilenumberlocator.CommonClasses.Interfaces.ContactOperationsInterface;
import com.galrinor.mobilenumberlocator.R;

public class ContactOperationsPresenter implements ContactOperationsInterface {
    Context context;
    DatabaseHelper databaseHelper;

    public ContactOperationsPresenter(Context context) {
        this.context = context;
        databaseHelper=new DatabaseHelper(context);
    }

    @Override
    public void makeCall(String contact_number) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:"+contact_number));
        context.startActivity(callIntent);
    }

    /**
     * Shows a dialog with a text box. Pressing Send Message hands the number and the typed text to
     * a messaging app, which opens a prefilled message for the user; Cancel closes the dialog and
     * sends nothing.
     */
    @Override
    public void SendSMS(final String number) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Write Your Message");
        View viewInflated = LayoutInflater.from(context).inflate(R.layout.custom_sms_layout, null, false);
        final EditText editText = viewInflated.findViewById(R.id.input);
        alert.setView(viewInflated);
        alert.setPositiveButton("Send Message", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
                smsIntent.putExtra("sms_body", editText.getText().toString());
                context.startActivity(smsIntent);
            }
        });
        alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    @Override
    public void blockContact(String contact_name, String contact_number) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setTitle("Block Contact");
                View viewInflated = LayoutInflater.from(context).inflate(R.layout.custom_block_contact_layout, null, false);
        final EditText name = viewInflated.findViewById(R.id.contact_name_actv);
        final EditText number = viewInflated.findViewById(R.id.contact_number_actv);
        name.setText(contact_name);
        number.setText(contact_number);
        alertBuilder.setView(viewInflated);
        alertBuilder.setPositiveButton("Block", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        long result=databaseHelper.addOrUpdateBlockContact(name.getText().toString(),number.getText().toString());
                        // Only -1, a failed insert, counts as failure; an update returns a row
                        // count, so it reports success.
                        if (result!=-1)
                            Toast.makeText(context,"Contact Blocked successfully",Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context,"Contact Blocking Failed!",Toast.LENGTH_SHORT).show();
                    }
                });
                alertBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertBuilder.show();


    }


    /**
     * Asks the contacts provider for entries matching the number, then deletes the first entry
     * whose stored NUMBER equals the given text ignoring case, and returns true. A number stored
     * in another format, such as with spaces, does not match, and the method returns false, as it
     * also does when an exception is thrown.
     */
    @Override
    public boolean deleteContact(String contact_Number,String name) {
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(contact_Number));
        Cursor  cur = context.getContentResolver().query(lookupUri,
                null,
                null,
                null,
                null);
        try {
            if (cur.moveToFirst()) {
                do {
                    String search = cur.getString(cur.getColumnIndex(ContactsContract.PhoneLookup.NUMBER));
                        if(search.equalsIgnoreCase(contact_Number)) {
                            String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                            // Deleting through the lookup URI removes the whole contact, not just
                            // this number.
                            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                            context.getContentResolver().delete(uri, null, null);
                            cur.close();
                        return true;}
                    }while (cur.moveToNext());
            }

        } catch (Exception ex) {
            System.out.println(ex.getStackTrace());
        } finally {
            cur.close();
        }
        return false;
    }

    @Override
    public void ShareContact(String name, String phone) {
        // Example: name Home and phone 12345 give the text Home, a newline, then 12345.
        String share = name+"\n"+phone;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Contact Details");
        shareIntent.putExtra(Intent.EXTRA_TEXT,share);
        // Wrapping the intent in a chooser lets the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(shareIntent,"Share using"));
    }



}
