/*
 * Turns phone-state broadcasts into a call-state listener that works out a caller name while the
 * phone rings. onReceive checks the main speaker and speak-caller-name settings and the ringer
 * mode, then registers the inner listener with TelephonyManager. On each state change the listener
 * checks the same settings again. When the phone rings, it fills callerName from contacts or from
 * the number spelled out digit by digit. The listener and the preference helpers use the context
 * saved by onReceive, so they rely on onReceive having run first on the same instance.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;

public class MyPhoneStateReciver extends BroadcastReceiver
{

    /**
     * There is one listener per receiver instance, and both registering and unregistering use this
     * same object.
     */
    private final CallStateListener callStateListener = new CallStateListener();

    public Context context;
    /**
     * Filled at most once per instance, because the ringing branch writes it only while it is
     * still null.
     */
    public String callerName;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.context = context;


        if ((boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.MAIN_CALLER_NAME_SPEAKER_KEY))
        {

            String action = intent.getAction();
            if (action != null && action.equals("android.intent.action.PHONE_STATE"))
            {
                if ((boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.SPEAK_CALLER_NAME_KEY))
                {

                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    boolean inSlientModeOn = (boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.SPEAK_CALLER_NAME_IN_SLIENT_KEY);
                    // Here only normal ringer mode passes, unless speaking in silent mode is
                    // enabled. The listener's later check is looser and also lets vibrate mode
                    // through.
                    boolean ringerAllowsSpeech = (inSlientModeOn || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);

                    if (ringerAllowsSpeech)
                    {

                        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                }
            }
        }

    }


    /**
     * Writes the given value under NUMBER_OF_CALLER only if nothing is stored there yet, so the
     * first value stored stays until it is cleared.
     */
    public void getAndSaveStringInSharePrefrence(String number)
    {
        String numberOfCaller = (String) MySharedPrefrence.getValue(context, MySharedPrefrence.NUMBER_OF_CALLER);

        if (numberOfCaller == null)
        {
            MySharedPrefrence.setValue(context, MySharedPrefrence.NUMBER_OF_CALLER, number);
        }
    }

    /**
     * Clears NUMBER_OF_CALLER. setValue puts a null string, which removes the key, so getValue
     * returns its null default afterwards.
     */
    public void removeFromSharedPrefrence(String number)
    {
        String numberOfCaller = (String) MySharedPrefrence.getValue(context, MySharedPrefrence.NUMBER_OF_CALLER);

        if (numberOfCaller != null)
        {
            MySharedPrefrence.setValue(context, MySharedPrefrence.NUMBER_OF_CALLER, null);
        }
    }

    class CallStateListener extends PhoneStateListener
    {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            super.onCallStateChanged(state, incomingNumber);
            // Each broadcast's receiver registers its own listener; it stops listening once the
            // call is over, so listeners do not pile up from call to call.
            if (state == TelephonyManager.CALL_STATE_IDLE)
            {
                ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, PhoneStateListener.LISTEN_NONE);
            }
            if ((boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.MAIN_CALLER_NAME_SPEAKER_KEY))
            {
                if ((boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.SPEAK_CALLER_NAME_KEY))
                {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    boolean inSlientModeOn = (boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.SPEAK_CALLER_NAME_IN_SLIENT_KEY);
                    boolean ringerAllowsSpeech = (inSlientModeOn || audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT);
                    if (ringerAllowsSpeech)
                    {

                        switch (state)
                        {
                            case TelephonyManager.CALL_STATE_RINGING:
                                boolean repeat = (boolean) MySharedPrefrence.getValue(context, MySharedPrefrence.SPEAK_CALLER_NAME_WHILE_WAITING_KEY);
                                boolean notAlreadyRinging = (repeat || MySharedPrefrence.getValue(context, MySharedPrefrence.NUMBER_OF_CALLER) == null); //even if repeat is false, go on when the value in prefrence is null


                                // With repeat off, a stored NUMBER_OF_CALLER skips the lookup. The
                                // null check on callerName also stops later RINGING events on this
                                // instance from doing it again.
                                if (notAlreadyRinging && (callerName == null))
                                {

                                    callerName = getCallerNameByNumber(context, incomingNumber);

                                    if (callerName == null)
                                    {
                                        // When no contact matches, the number is spelled out with
                                        // a space after each character; for example, "123" becomes
                                        // "1 2 3 " with a trailing space.
                                        StringBuilder sb = new StringBuilder();
                                        for (int i = 0; i < incomingNumber.length(); i++)
                                        {
                                            sb.append(incomingNumber.charAt(i)).append(" ");
                                        }
                                        callerName = sb.toString();
                                    }

                                }

                                break;
                        }

                    }

                }
            }

        }

    }


    /**
     * Queries the contacts phone lookup and keeps the display name of the last row read, so with
     * several matches the last one wins. Returns null when nothing matches, when the cursor is
     * null, or when the query throws.
     */
    public String getCallerNameByNumber(Context context, String phoneNumer)
    {
        String callerName = null;
        try
        {

            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumer));

            if (uri == null) return phoneNumer;

            Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);


            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    callerName = cursor.getString((cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME)));
                }
                cursor.close();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return callerName;
    }


}
