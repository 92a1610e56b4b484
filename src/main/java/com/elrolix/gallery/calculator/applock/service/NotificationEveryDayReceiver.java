package com.elrolix.gallery.calculator.applock.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import b.i.d.f_2;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.applock.Activity.Splash;

/**
 * Posts a notification that opens Splash on top of the back stack declared for Splash.
 */
public class NotificationEveryDayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int sdkVersion = Build.VERSION.SDK_INT;

        f_2 builder = new f_2(context);

        builder.N.icon = R.drawable.noti_icon;
        builder.d = f_2.a("WARMING !");
        builder.e = f_2.a("Your phone is slow ! Clean Now !");


        Intent settingsIntent = new Intent(context, Splash.class);

        // Use the TaskStackBuilder to build the intent.
        TaskStackBuilder stkBuilder = TaskStackBuilder.create(context);

        // Add the intent: it's parent stack will also be added.
        stkBuilder.addParentStack(Splash.class);
        stkBuilder.addNextIntent(settingsIntent);

        // Get the PendingIntent we just built
        builder.f = stkBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 124 makes each broadcast replace the previous notification instead of
        // adding another.
        notificationManager.notify(124, builder.a());
    }
}
