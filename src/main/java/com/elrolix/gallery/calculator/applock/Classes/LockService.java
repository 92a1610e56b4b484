/*
 * Watches which app is in the foreground and opens a PIN or pattern entry screen when a chosen app
 * comes up. onStartCommand creates a Handler and runs checkRunnable once. Each pass reads the
 * "chosen_apps" preferences and a SettingsStore, asks getForegroundPackage for the top package,
 * and may call showLockScreen, which picks the screen from LockMode.get(). The pass reposts itself
 * in its finally block, so the loop goes on after exceptions too, until stopMonitoring removes the
 * pending post.
 */
package com.elrolix.gallery.calculator.applock.Classes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.elrolix.gallery.calculator.applock.Activity.EnterNormalPIN;
import com.elrolix.gallery.calculator.applock.Activity.EnterPatternLock;

import applock.mode.config.lock.current.LockMode;
import app.theme.SettingsStore;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class LockService extends Service {
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public String prefsName = "MyFingure";
    public String foregroundPackage = null;
    public String lockedPackage = null;
    public SettingsStore lockHelper;
    public String lockTypeKey = "myfingure";


    public String lockType;

    public Handler handler;
    /**
     * Delay in milliseconds between two passes of checkRunnable.
     */
    public int checkInterval = 700;

    public Runnable checkRunnable = new Runnable() {

        @SuppressLint("NewApi")
        @Override
        public void run() {
            // Any exception ends only the current pass. For example, a null foregroundPackage
            // reaching the string calls below throws, and the finally block still schedules the
            // next pass.
            try {
                context = LockService.this;
                preferences = context.getSharedPreferences("chosen_apps", Context.MODE_PRIVATE);
                editor = preferences.edit();
                lockHelper = new SettingsStore(context);
                foregroundPackage = getForegroundPackage(context);
                boolean enabled = lockHelper.isEnabled();
                // The lock shows only while the store reports enabled and the foreground package
                // is stored as true in "chosen_apps".
                if (enabled && preferences.getBoolean(foregroundPackage, false)) {
                    // The locked package is remembered so that the disabled branch below can tell
                    // a return to it from a switch to another app.
                    lockedPackage = getForegroundPackage(context);
                    showLockScreen(getForegroundPackage(context));
                }
                if (!enabled) {

                    // While disabled, moving to a package that lacks this app's package prefix and
                    // is not the last locked one writes "true" through setValue.
                    if (!foregroundPackage.contains("com.elrolix.gallery.calculator") && !foregroundPackage.equals(lockedPackage)) {
                        lockHelper.setValue("true");
                    }
                    if (foregroundPackage.equals(lockedPackage)) {

                    }
                }
            } catch (Exception e) {
            } finally {
                handler.postDelayed(checkRunnable, checkInterval);
            }
        }
    };

    public String getForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // Asks for usage records from the last 10 seconds (1000 * 10 ms), so null is returned
            // when no app was used in that window.
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 10, time);
            if (appList == null || appList.isEmpty()) {
                return null;
            }
            // The records are keyed by last-used time, so lastKey gives the most recent one. A
            // record whose time equals an earlier one replaces it.
            SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
            for (UsageStats usageStats : appList) {
                mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }
            if (!mySortedMap.isEmpty()) {
                return mySortedMap.get(mySortedMap.lastKey()).getPackageName();
            }
            return null;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
          // Before Lollipop, the package of the top activity of the first running task is taken
          // instead.
          ActivityManager.RunningTaskInfo task = am.getRunningTasks(1).get(0);
            return task.topActivity.getPackageName();
        }
    }

    public void startMonitoring() {
        checkRunnable.run();
    }

    public void showLockScreen(String app) {
        SharedPreferences preferences;

        preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        // The lock type is read from the "MyFingure" preferences and defaults to "false" when
        // unset.
        lockType = preferences.getString(lockTypeKey, "false");

        // The "tp" mode check comes before the fingerprint return, so its PIN screen opens
        // whatever the lock type is.
        if (LockMode.get().equals("tp")) {
            Intent intent = new Intent(LockService.this, EnterNormalPIN.class);
            intent.putExtra("app", app);
            intent.putExtra("try", "true");
            // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // With "fingureprint" stored, the pin and pattern screens below are not opened.
        if (lockType.equals("fingureprint")) {

            return;
        }

        if (LockMode.get().equals("pin")) {
            Intent intent = new Intent(LockService.this, EnterNormalPIN.class);
            intent.putExtra("app", app);
            intent.putExtra("pin", "true");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        if (LockMode.get().equals("pattern")) {
            Intent intent = new Intent(LockService.this, EnterPatternLock.class);
            intent.putExtra("app", app);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        Log.e("service", "service");
    }

    public void stopMonitoring() {
        handler.removeCallbacks(checkRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMonitoring();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A loop from an earlier start is stopped first, so only one loop runs. The handler must
        // exist before startMonitoring, because the first pass posts to it.
        if (handler != null) {
            stopMonitoring();
        }
        handler =new Handler();
        startMonitoring();
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and restarts the loop.
        return START_STICKY;
    }
}
