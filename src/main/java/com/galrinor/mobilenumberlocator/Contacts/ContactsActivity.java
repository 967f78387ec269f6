/*
 * Lists the device's phone contacts, read off the main thread by ContactsLoadTask, and opens the
 * system new-contact editor from the floating button. onCreate creates the empty list, starts the
 * task, then builds the adapter over that same list. The task's onPostExecute attaches the adapter
 * and closes the progress dialog that onPreExecute opened. The editor's outcome returns to
 * onActivityResult under request code 1 and is reported with a toast. The hardware back key and
 * the toolbar back icon both close through the ad helper's CloseActivityWithAds.
 */
package com.galrinor.mobilenumberlocator.Contacts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.ContactsDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Interfaces.ContactsInterface;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.ContactsModelClass;
import com.galrinor.mobilenumberlocator.Contacts.Adapter.ContactsAdapter;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends AppCompatActivity implements ContactsInterface {

    RecyclerView contacts_recycler_view;
    ContactsAdapter contactsAdapter;
    /**
     * Filled by ContactsLoadTask and shared with contactsAdapter, which first reads it when it is
     * attached in onPostExecute.
     */
    List<ContactsModelClass> list;
    ContactsDetailClass contactsDetailClass;
    /**
     * Created and shown in initProgressBar from onPreExecute, dismissed in onPostExecute.
     */
    ProgressDialog mProgressDialog;

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_contacts);


        //ads code

        AllAdsKeyPlace.LoadInterstitialAds(ContactsActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        AllCommonAds.NativeBanner(ContactsActivity.this ,findViewById(R.id.adsContainer),findViewById(R.id.bannerLayout));


            contacts_recycler_view = findViewById(R.id.contacts_recycler_view);
            contactsDetailClass = new ContactsDetailClass(this);
            list = new ArrayList<>();

            // AsyncTask runs onPreExecute on the calling thread inside execute(), so the dialog
            // appears here. onPostExecute is posted to the main thread and cannot run before
            // onCreate returns, so contactsAdapter below already exists when it is used.
            loadContacts();
            contactsAdapter = new ContactsAdapter(this, list);

            // Only the layout manager is set now, so the list shows nothing until the task
            // attaches the adapter.
            contacts_recycler_view.setLayoutManager(new LinearLayoutManager(this));

            findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_INSERT with the RawContacts content type opens the contacts app's
                    // new-contact editor, and the empty NAME and PHONE extras leave its fields
                    // blank.
                    Intent intent = new Intent(Intent.ACTION_INSERT);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent
                            .putExtra(ContactsContract.Intents.Insert.NAME, "")
                            .putExtra(ContactsContract.Intents.Insert.PHONE, "");

                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
            });

            findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


    }

    private void loadContacts() {

        new ContactsLoadTask().execute();

    }


    @Override
    public void onContactClicked(String name, String number) {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and result codes other than OK and CANCELED show no
        // toast.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Added Contact", Toast.LENGTH_SHORT).show();

            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "Cancelled Added Contact", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Parameters, progress and result are all unused, and doInBackground returns null.
     */
    public class ContactsLoadTask extends AsyncTask<String, String, String> {


        private ContactsLoadTask() {
        }

        @Override
        public void onPreExecute() {

            initProgressBar();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A null projection returns every column, sorted by display name. The Phone URI
                // yields one row per phone number, so a contact with two numbers appears twice.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                while (phones.moveToNext()) {
                    // DATA4 on a phone row is the normalized number. DATA7 and DATA10 are read
                    // from the same row and passed to the model as they are. Any exception in the
                    // query or while reading is caught below, leaving the rows added so far.
                    list.add(new ContactsModelClass(R.drawable.con_def_logo, phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)), phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
                            phones.getString(phones.getColumnIndex(ContactsContract.Data.DATA4)),
                            phones.getString(phones.getColumnIndex(ContactsContract.Data.DATA7)),
                            phones.getString(phones.getColumnIndex(ContactsContract.Data.DATA10))));

                }
                phones.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // onPostExecute ignores this value.
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // Attaching the adapter only now means its first read of the list comes after loading
            // has finished, so no change notification is needed.
            contacts_recycler_view.setAdapter(contactsAdapter);
                mProgressDialog.dismiss();

        }



        @Override
        public void onProgressUpdate(String... text) {
        }
    }

    public void initProgressBar() {
        // setCancelable(false) stops the back key or an outside touch from closing the dialog, so
        // only onPostExecute removes it.
        mProgressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        mProgressDialog.setMessage("Getting all contacts...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }
}
