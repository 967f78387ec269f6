/*
 * Starts the alarm chain that drives AlarmReceiver. onCreate schedules the first broadcast one
 * minute ahead. onStartCommand returns START_STICKY, so the system recreates the service after
 * killing it, and onCreate then schedules the chain again.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DailyService extends Service {

    public Context appContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        prepareAlarmIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public void prepareAlarmIntent() {
        Intent alarmIntent = new Intent(getBaseContext(), AlarmReceiver.class);
        // The "first" extra marks the start of the chain. Each time the receiver re-arms itself,
        // it sends "second" instead.
        alarmIntent.putExtra("first", "first");
        // Arms the first run of AlarmReceiver's one-minute chain. Request code 0 is the one the
        // receiver re-arms with, so a running chain is replaced, not doubled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000L, pendingIntent);
    }

    public void releaseResources() {
    }

}
