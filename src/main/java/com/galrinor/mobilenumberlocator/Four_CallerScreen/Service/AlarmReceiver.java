/*
 * Posts one reminder notification per matching hour from an alarm that keeps rescheduling itself.
 * Each onReceive first re-arms itself one minute ahead. It then reads the current hour and checks
 * it against the comma-separated hours in the notification_time string resource. A "daily" flag in
 * prefStore is set after a post and cleared in any hour that does not match, so each matching hour
 * posts at most once. showNotification builds the notification on a channel on Android O and
 * later, or with high priority before that, and a tap on it opens the home activity.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen.Service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoPhoneDialer_HomeActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.util.Calendar;

import unnamed.PreferenceStore2;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Created anew in each onReceive. It holds the "daily" flag that stops repeat posts within one
     * matching hour.
     */
    public PreferenceStore2 prefStore;


    /**
     * Hour strings split from the notification_time resource. onReceive fills this before it calls
     * isScheduledHour, so it is null until the first broadcast.
     */
    public String[] hours;

    public AlarmReceiver() {
    }

    /**
     * Returns true when any listed hour equals currentHour, which runs 0 to 23 from HOUR_OF_DAY.
     * For example, entries "9,21" match currentHour 21 and not 20. Entries are not trimmed, so a
     * blank entry, or one with spaces such as " 21", makes Integer.parseInt throw
     * NumberFormatException.
     */
    public boolean isScheduledHour(int currentHour) {
        for (String timeStr : hours) {
            int time = Integer.parseInt(timeStr);
            if (time == currentHour) return true;
        }
        return false;
    }

    /**
     * Builds and posts one notification that opens the home activity when tapped. The builder is
     * set up per platform branch, then shared settings are applied to it, and it is built once
     * more for notify.
     */
    public void showNotification(Context context, String title, String msg) {
        Intent intent = new Intent(context, PhotoPhoneDialer_HomeActivity_Four.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = null;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Android O and later needs a channel for each notification. The channel is registered
            // before notify below, and registering an id that already exists leaves the existing
            // channel in place.
            String CHANNEL_ID = "notification_id";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "notification", NotificationManager.IMPORTANCE_HIGH);

            builder = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setChannelId(CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true);

            builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

        } else {

            // Before O there are no channels, so the builder's priority sets how urgent the
            // notification is.
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setAutoCancel(true);
            builder.build().flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;


        }


        builder.setSmallIcon(R.drawable.ic_launcher_background);

        // setColor exists only from Lollipop on, so older releases skip it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(context.getResources().getColor(R.color.black));
        }

        builder.setOnlyAlertOnce(true);


        if (notificationManager != null) {
            // The id is the current time in milliseconds cast to int. Posts made at different
            // moments get different ids, so they stack instead of replacing each other.
            notificationManager.notify((int) System.currentTimeMillis(), builder.build());
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("RRR", "Receiver");

        // The resource is read again on every alarm, so each run uses the current hour list.
        hours = context.getString(R.string.notification_time).split(",");

        prefStore = new PreferenceStore2(context);

        intent.getStringExtra("first");
        // Schedules this receiver to run again in one minute
        Intent nextIntent = new Intent(context, AlarmReceiver.class);
        nextIntent.putExtra("first", "second");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each run replaces
        // the waiting alarm instead of adding a second one. The chain goes on only while each run
        // reaches this point.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From KitKat on, AlarmManager.set is inexact, so the gap between runs can be longer than
        // one minute.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1 * 60000L, pendingIntent);


        Calendar c = Calendar.getInstance();
        int currentHour = c.get(Calendar.HOUR_OF_DAY);
        // The flag is read before the hour check. Example with hours "9": the run at 9:00 posts
        // and sets the flag to true, the runs from 9:01 to 9:59 skip, and the first run at 10:00
        // sets it back to false, so 9:00 the next day posts again.
        boolean dailyNotificationSent = prefStore.getBoolean("daily");
        Log.d("HHH", "" + currentHour);

        if (isScheduledHour(currentHour)) {
            Log.d("HHH", "Hour matched");
            if (!dailyNotificationSent) {
                showNotification(context, context.getString(R.string.notification_tital), context.getString(R.string.notification_message));
                prefStore.putBoolean("daily", true);
            }
        } else {
            prefStore.putBoolean("daily", false);
        }
        Log.d("HHH", "func end");
    }
}
