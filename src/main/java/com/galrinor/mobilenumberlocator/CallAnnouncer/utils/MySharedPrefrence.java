/*
 * Gives typed access to one private shared-preferences file. setValue and getValue each pick the
 * value type by comparing the key, ignoring case, against the constants below, so each key has one
 * fixed type and one default. Callers cast the returned Object to that type, for example (boolean)
 * for the speaker switches. NUMBER_OF_CALLER is the only key whose default is null, which lets
 * callers treat its absence as "nothing stored".
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefrence {
    /**
     * This is the name of the preferences file, not a stored key.
     */
    private final static String SHAREDPREFRENCE_KEY = "sharedprefrenceKey";
    public final static String MAIN_CALLER_NAME_SPEAKER_KEY = "caller_name_speaker";
    public final static String FLASHLIGHT_KEY = "flashlight_key";
    public final static String SPEAK_CALLER_NAME_KEY = "speak_caller_name";
    public final static String NUMBER_OF_CALLER = "number of caller";
    public final static String BEFORE_CALLER_NAME_KEY = "before_Caller_name";
    public final static String AFTER_CALLER_NAME_KEY = "after_Caller_name";
    public final static String CALL_INITIAL_TIME_DELAY_KEY = "call_initial_time_delay";
    public final static String REPEAT_CALLER_NAME_KEY = "repeat_Caller_name";
    public final static String LOWER_RINGTONE_VOLUME_KEY = "lower_ringtone_volume";
    public final static String SPEAK_CALLER_NAME_WHILE_WAITING_KEY = "speak_caller_name_while_waiting";
    public final static String SPEAK_CALLER_NAME_IN_SLIENT_KEY = "speak_caller_namein_slient_key";
    public final static String SPEAK_SMS_SENDER_NAME_KEY = "speak_sms_sender_name_key";
    public final static String BEFORE_SENDER_NAME_KEY = "before_sender_name";
    public final static String AFTER_SENDER_NAME_KEY = "after_sender_name";
    public final static String SMS_INITIAL_TIME_DELAY_KEY = "sms_initial_time_delay";
    public final static String READ_SMS_CONTENT_KEY = "read_sms_content";
    public final static String STOP_SPEAKING_ON_KEY_PRESS = "stop_speaking_on_Key_press";
    public final static String SPEAK_SENDER_NAME_IN_SLIENT_KEY = "speak_sender_namein_slient_key";

    public static final String AUDIO_PITCH = "audio_pitch";
    public static final String AUDIO_SPEED = "audio_speed";

    public final static String FLASH_ON = "flash_on";



    /**
     * Reassigned on every call of setValue and getValue, so it refers to the file opened through
     * the last context used.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Each cast must match the key's type. A wrong wrapper type throws ClassCastException; for
     * example, a Double passed for AUDIO_PITCH fails because a Float is needed. A null value for a
     * boolean, int or float key throws NullPointerException on unboxing. A key that is not listed
     * puts nothing, yet commit still runs.
     */
    public static void setValue(Context context, String key, Object value) {

        sharedPreferences = context.getSharedPreferences(SHAREDPREFRENCE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // equalsIgnoreCase lets "Caller_Name_Speaker" reach this branch, but the value is stored
        // under the key exactly as given. Because stored keys are case-sensitive, a later read
        // must use the same spelling to find it.
        if (key.equalsIgnoreCase(MAIN_CALLER_NAME_SPEAKER_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(SPEAK_CALLER_NAME_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(FLASHLIGHT_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(BEFORE_CALLER_NAME_KEY)) {
            editor.putString(key, (String) value);
        } else if (key.equalsIgnoreCase(AFTER_CALLER_NAME_KEY)) {
            editor.putString(key, (String) value);
        } else if (key.equalsIgnoreCase(CALL_INITIAL_TIME_DELAY_KEY)) {
            editor.putInt(key, (int) value);
        } else if (key.equalsIgnoreCase(REPEAT_CALLER_NAME_KEY)) {
            editor.putInt(key, (int) value);
        } else if (key.equalsIgnoreCase(LOWER_RINGTONE_VOLUME_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(SPEAK_CALLER_NAME_WHILE_WAITING_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(SPEAK_CALLER_NAME_IN_SLIENT_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(SPEAK_SMS_SENDER_NAME_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(BEFORE_SENDER_NAME_KEY)) {
            editor.putString(key, (String) value);
        } else if (key.equalsIgnoreCase(AFTER_SENDER_NAME_KEY)) {
            editor.putString(key, (String) value);
        } else if (key.equalsIgnoreCase(SMS_INITIAL_TIME_DELAY_KEY)) {
            editor.putInt(key, (int) value);
        } else if (key.equalsIgnoreCase(READ_SMS_CONTENT_KEY)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(STOP_SPEAKING_ON_KEY_PRESS)) {
            editor.putBoolean(key, (boolean) value);
        } else if (key.equalsIgnoreCase(MySharedPrefrence.SPEAK_SENDER_NAME_IN_SLIENT_KEY)) {
            editor.putBoolean(key, (boolean) value);
        }
        else if (key.equalsIgnoreCase(MySharedPrefrence.AUDIO_PITCH)) {
            editor.putFloat(key, (float) value);
        }
        else if (key.equalsIgnoreCase(MySharedPrefrence.AUDIO_SPEED)) {
            editor.putFloat(key, (float) value);
        }
        else if (key.equalsIgnoreCase(NUMBER_OF_CALLER)) {
            // A null value removes the key, as SharedPreferences does for putString(key, null).
            editor.putString(key, (String)  value);
        }
        else if (key.equalsIgnoreCase(MySharedPrefrence.FLASH_ON)) {
            editor.putBoolean(key,  (boolean)  value);
        }

        // commit writes synchronously before returning, and its boolean success result is not
        // checked.
        editor.commit();
    }


    /**
     * Returns the stored value boxed as Boolean, String, Integer or Float according to the key, or
     * the key's default when nothing has been written.
     */
    public static Object getValue(Context context, String key) {

        sharedPreferences = context.getSharedPreferences(SHAREDPREFRENCE_KEY, Context.MODE_PRIVATE);

        if (key.equalsIgnoreCase(MAIN_CALLER_NAME_SPEAKER_KEY)) {
            // Most boolean switches default to true when they have never been written.
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(SPEAK_CALLER_NAME_KEY)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(FLASHLIGHT_KEY)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(BEFORE_CALLER_NAME_KEY)) {
            // The before and after texts default to an empty prefix and "is Calling" for calls,
            // and to "SMS From" with an empty suffix for messages.
            return sharedPreferences.getString(key, "");
        } else if (key.equalsIgnoreCase(AFTER_CALLER_NAME_KEY)) {
            return sharedPreferences.getString(key, "is Calling");
        } else if (key.equalsIgnoreCase(CALL_INITIAL_TIME_DELAY_KEY)) {
            // The defaults are 2 for both initial delays and 3 for the repeat count.
            return sharedPreferences.getInt(key, 2);
        } else if (key.equalsIgnoreCase(REPEAT_CALLER_NAME_KEY)) {
            return sharedPreferences.getInt(key, 3);
        } else if (key.equalsIgnoreCase(LOWER_RINGTONE_VOLUME_KEY)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(SPEAK_CALLER_NAME_WHILE_WAITING_KEY)) {
            // This is one of the few switches that default to false, along with
            // READ_SMS_CONTENT_KEY.
            return sharedPreferences.getBoolean(key, false);
        } else if (key.equalsIgnoreCase(SPEAK_CALLER_NAME_IN_SLIENT_KEY)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(SPEAK_SMS_SENDER_NAME_KEY)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(BEFORE_SENDER_NAME_KEY)) {
            return sharedPreferences.getString(key, "SMS From");
        } else if (key.equalsIgnoreCase(AFTER_SENDER_NAME_KEY)) {
            return sharedPreferences.getString(key, "");
        } else if (key.equalsIgnoreCase(SMS_INITIAL_TIME_DELAY_KEY)) {
            return sharedPreferences.getInt(key, 2);
        } else if (key.equalsIgnoreCase(READ_SMS_CONTENT_KEY)) {
            return sharedPreferences.getBoolean(key, false);
        } else if (key.equalsIgnoreCase(STOP_SPEAKING_ON_KEY_PRESS)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(MySharedPrefrence.SPEAK_SENDER_NAME_IN_SLIENT_KEY)) {
            return sharedPreferences.getBoolean(key, true);
        } else if (key.equalsIgnoreCase(MySharedPrefrence.AUDIO_PITCH)) {
            return sharedPreferences.getFloat(key, 1);
        }
        else if (key.equalsIgnoreCase(MySharedPrefrence.AUDIO_SPEED)) {
            // Speed defaults to 0.7, while pitch defaults to 1.
            return sharedPreferences.getFloat(key, 0.7F);
        }
        else if (key.equalsIgnoreCase(MySharedPrefrence.NUMBER_OF_CALLER)) {
            // The null default means that no value is stored; the call code checks for exactly
            // this null.
            return sharedPreferences.getString(key, null);
        }
        else if (key.equalsIgnoreCase(MySharedPrefrence.FLASH_ON)) {
            return sharedPreferences.getBoolean(key, true);
        }

        // Any key not listed falls through to Boolean false, so a (boolean) cast on an unknown key
        // reads as off instead of throwing.
        return false;
    }

}
