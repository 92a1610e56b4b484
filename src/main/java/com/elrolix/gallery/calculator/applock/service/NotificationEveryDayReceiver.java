package com.elrolix.gallery.calculator.applock.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.applock.Activity.Splash;

/**
 * Posts a notification that opens Splash on top of the back stack declared for Splash.
 */
public class NotificationEveryDayReceiver extends BroadcastReceiver {

    /**
     * Sends this receiver a broadcast once a day, from a day after the app starts, unless that
     * alarm is already set.
     */
    public static void schedule(Context context) {
        Intent intent = new Intent(context, NotificationEveryDayReceiver.class);
        if (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null) {
            return;
        }
        PendingIntent daily = PendingIntent.getBroadcast(context, 0, intent, 0);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, daily);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int sdkVersion = Build.VERSION.SDK_INT;

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since Android 8 a notification without a channel is dropped.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("daily", "Daily", NotificationManager.IMPORTANCE_DEFAULT));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "daily");

        builder.setSmallIcon(R.drawable.noti_icon);
        builder.setContentTitle("WARMING !");
        builder.setContentText("Your phone is slow ! Clean Now !");


        Intent splashIntent = new Intent(context, Splash.class);

        // Use the TaskStackBuilder to build the intent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // Add the intent: it's parent stack will also be added.
        stackBuilder.addParentStack(Splash.class);
        stackBuilder.addNextIntent(splashIntent);

        // Get the PendingIntent we just built
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        // The fixed id 124 makes each broadcast replace the previous notification instead of
        // adding another.
        notificationManager.notify(124, builder.build());
    }
}
