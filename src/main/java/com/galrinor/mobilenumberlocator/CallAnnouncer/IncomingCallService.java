/*
 * Handles the calls that the system passes to this in-call service. When an added call is ringing,
 * it is kept in a static field. If the main speaker setting is on, the caller's contact name is
 * stored once in shared preferences, and the custom caller screen opens with that name and the
 * number, both read from the scheme-specific part of the call handle. Removing any call ends the
 * whole process, which also drops the static call reference.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.InCallService;

import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;

import java.util.Objects;

public class IncomingCallService extends InCallService
{

    /**
     * Holds the last call that was ringing when added. Only onCallAdded sets it, and it lives
     * until the process exit in onCallRemoved.
     */
    public static Call ringingCall;

    @Override
    public void onCallAdded(Call call)
    {
        super.onCallAdded(call);

        if (call.getState() == Call.STATE_RINGING)
        {
            ringingCall = call;

            if ((boolean) MySharedPrefrence.getValue(this, MySharedPrefrence.MAIN_CALLER_NAME_SPEAKER_KEY))
            {
                // This method is called as soon as a call comes in; the call is passed on so that information about it can be read.
                try
                {
                    announceCaller(call);

                    // A handle without a number makes requireNonNull throw NullPointerException
                    // here. The catch below swallows it, so the caller screen is not started.
                    Intent intent = new Intent(this, CustomCallerScreenActivity.class).putExtra("callerName",
                            getContactName(IncomingCallService.this, Objects.requireNonNull(call.getDetails().getHandle()).getSchemeSpecificPart())).
                            putExtra("callerNumber", Objects.requireNonNull(call.getDetails().getHandle()).getSchemeSpecificPart());
                    // NEW_TASK is needed because the activity is started from a service context
                    // rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCallRemoved(Call call)
    {
        super.onCallRemoved(call);

        System.exit(0);
    }

    private void announceCaller(Call call)
    {
        String callerNumber = Objects.requireNonNull(call.getDetails().getHandle()).getSchemeSpecificPart();
        // An empty number skips the lookup and leaves the stored preference untouched.
        if (callerNumber.isEmpty()) return;
        try
        {


            if (getContactName(this, callerNumber) == null)
            {
                callerNumber.replace("", " ").trim();
            }


            // Stores whatever getContactName returns under NUMBER_OF_CALLER, including its
            // fallbacks, but only when nothing is stored there yet.
            getAndSaveStringInSharePrefrence(getContactName(this, Objects.requireNonNull(call.getDetails().getHandle()).getSchemeSpecificPart()));


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void getAndSaveStringInSharePrefrence(String number)
    {
        String numberOfCaller = (String) MySharedPrefrence.getValue(IncomingCallService.this, MySharedPrefrence.NUMBER_OF_CALLER);

        if (numberOfCaller == null)
        {
            MySharedPrefrence.setValue(IncomingCallService.this, MySharedPrefrence.NUMBER_OF_CALLER, number);
        }
    }


    /**
     * Returns the display name of the first matching contact, "unknown number" when no contact
     * matches, null when the provider returns no cursor, and the given number itself when reading
     * the cursor throws.
     */
    public static String getContactName(Context context, String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null,
                null);
        if (cursor == null) {
            return null;
        }
        String contactName = "unknown number";
        try {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return contactName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }
}
