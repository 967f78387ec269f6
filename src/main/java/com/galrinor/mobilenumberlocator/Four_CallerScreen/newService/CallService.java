/*
 * Screens each call that the telecom framework hands to this in-call service. Calls that are
 * dialing, or that have no handle, open the call screen at once. A number found in
 * CallLogDatabase, in raw or shortened form, is saved as a CallRecord and disconnected. Any other
 * number opens the call screen, or it opens SimChooseActivity when the call is waiting for an
 * account and the known account count is not exactly one. The static instance and the flags on
 * CallActivity are shared with the call screen.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen.newService;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.SimChooseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CallController;
import unnamed.CallLogDatabase;
import unnamed.CallRecord;

public class CallService extends InCallService {
    /**
     * Set in onCreate and again before each call-screen launch, so other classes can reach the
     * running service. Nothing in this class sets it back to null.
     */
    public static CallService instance = null;
    public Context appContext;
    public CallLogDatabase callLogDatabase;
    public boolean isPendingCall = false;
    public  boolean isCallActive = false;

    /**
     * Looks up a contact display name through PhoneLookup and takes the first row. It returns an
     * empty string, not null, when the query gives no cursor or no row, so callers need no null
     * check.
     */
    public String getContactName(String phoneNumber, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

        String contactName = "";
        Cursor cursor = context.getContentResolver().query(uri, projection,
                null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            cursor.close();
        }

        return contactName;
    }

    /**
     * Returns null below Android M, where getCallCapablePhoneAccounts is not available, and also
     * when READ_PHONE_STATE is not granted. Otherwise it returns the list from TelecomManager,
     * which can be empty.
     */
    public List<PhoneAccountHandle> getCallCapableAccounts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        } else {
            final TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            return telecomManager.getCallCapablePhoneAccounts();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CallService.instance = this;
        appContext = this;
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // Sets the shared ad-state flag to "StrOpen" while a call is present. onCallRemoved sets
        // it to "StrClosed".
        IntertitialAdsEvent.Strcheckad = "StrOpen";
        Log.e("call_details", "" + call.getDetails());

        // A new database helper is made for each added call. Only the screening branch below opens
        // and closes it.
        callLogDatabase = new CallLogDatabase(appContext);

        // Outgoing calls, and calls with no handle (a withheld or private number), go straight to
        // the call screen and skip the stored-number check.
        if (call.getState() == Call.STATE_DIALING || call.getDetails().getHandle() == null) {
            CallActivity.isForeground = false;
            CallService.instance = this;
            // While CallActivity.mergeRequested is set, no call screen is started for the new
            // call.
            if (!CallActivity.mergeRequested) {
                appContext = this;
                Log.e("call", "again" + call);
                CallController controller;
                // The controller is given the call only when CallActivity has no call list yet.
                // Otherwise an empty controller goes to the screen together with the call.
                if (CallActivity.callItems == null) {
                    controller = new CallController();
                    controller.setCall(call);
                } else {
                    controller = new CallController();
                }
                CallActivity.startCallScreen(appContext, call, controller);
            }

        } else {
            try {
                // The database must be open before the number counts below. The finally block
                // closes it on every path.
                callLogDatabase.open();

                String contactName = getContactName(call.getDetails().getHandle().getSchemeSpecificPart(), appContext);

                // Drops a "+91" prefix and spaces. For example, "+91 98765 43210" becomes
                // "9876543210". The contact lookup above uses the raw number.
                String phoneNumber = call.getDetails().getHandle().getSchemeSpecificPart().replace("+91", "").replace(" ", "").trim();

                // A stored number, in its raw or its shortened form, has its call logged and
                // disconnected instead of being shown
                if (callLogDatabase.getNumberCount((call.getDetails().getHandle().getSchemeSpecificPart())) == 0 && callLogDatabase.getNumberCount((phoneNumber)) == 0) {

                    // The chooser opens only when the account list is known and its size is not
                    // exactly one, including an empty list. A null list, which comes below M or
                    // without READ_PHONE_STATE, or a single account goes to the call screen
                    // instead.
                    if (call.getState() == Call.STATE_SELECT_PHONE_ACCOUNT) {
                        if (getCallCapableAccounts() != null && getCallCapableAccounts().size() != 1) {


                            Intent intent = new Intent(appContext, SimChooseActivity.class);
                            intent.putExtra("uri", Uri.parse("tel:" + call.getDetails().getHandle().getSchemeSpecificPart()).toString());
                            // NEW_TASK is needed to start an activity from a service context.
                            // Together with CLEAR_TASK it makes the chooser the root of a fresh
                            // task, and the number is passed as a tel: URI string.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            CallActivity.isForeground = false;
                            CallService.instance = this;
                            if (!CallActivity.mergeRequested) {
                                appContext = this;
                                Log.e("call", "again" + call);
                                CallController controller;
                                if (CallActivity.callItems == null) {
                                    controller = new CallController();
                                    controller.setCall(call);
                                } else {
                                    controller = new CallController();
                                }
                                CallActivity.startCallScreen(appContext, call, controller);

                            }
                        }
                    } else {

                        CallActivity.isForeground = false;
                        CallService.instance = this;
                        if (!CallActivity.mergeRequested) {
                            appContext = this;
                            Log.e("call", "again" + call);
                            CallController controller;
                            if (CallActivity.callItems == null) {
                                controller = new CallController();
                                controller.setCall(call);
                            } else {
                                controller = new CallController();
                            }
                            CallActivity.startCallScreen(appContext, call, controller);

                        }
                    }

                } else {
                    // The time is stored as epoch milliseconds in text form after a
                    // format-and-parse round trip through dd-MM-yyyy hh:mm:ss a, which drops the
                    // milliseconds. A call at 10:15:30.742 is stored as the value for
                    // 10:15:30.000.
                    Date parsedDate = null;
                    CallRecord callRecord = new CallRecord();
                    // The saved number is the shortened form, while the name comes from the lookup
                    // on the raw number.
                    callRecord.setNumber(phoneNumber);
                    callRecord.setName(contactName);
                    Date date = new Date();
                    SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                    String formattedTime = timeFormat.format(date);

                    try {
                        parsedDate = timeFormat.parse(formattedTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    callRecord.setTime(parsedDate.getTime() + "");
                    callLogDatabase.insert(callRecord);

                    // A matched call is ended here and never reaches a call screen.
                    call.disconnect();

                }
            } catch (Exception ev) {
                // Any exception in the lookup, the counts or the logging is only printed. The call
                // then gets neither a screen nor a disconnect from this method.
                ev.printStackTrace();
            } finally {
                callLogDatabase.close();
            }


        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        IntertitialAdsEvent.Strcheckad="StrClosed";
        CallController controller = new CallController();
        controller.setCall(call);
    }


}
