/*
 * Robolectric checks of the app lock screens: the app lists, lock all and unlock all, the buttons
 * that open each screen, the usage access prompt, the attempts log, the background lock service
 * and the daily notification alarm. Three launchable packages are installed before each test, and
 * the lock state of each app is read from the "chosen_apps" preferences, keyed by package name.
 * The helpers from AppLockSetupTest start activities and check the next one started. Time-based
 * behaviour is driven by idling the main looper for fixed spans, and inFront fakes the foreground
 * app through usage stats.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.applock.Classes.LockService;
import com.scottyab.aescrypt.AESCrypt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

import app.applist.AppTabsFragment;
import app.theme.SettingsStore;
import applock.mode.config.lock.current.LockMode;

import static com.elrolix.gallery.calculator.applock.Activity.AppLockSetupTest.next;
import static com.elrolix.gallery.calculator.applock.Activity.AppLockSetupTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLockHomeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds package name to boolean lock flag; the tests read it to see which apps the screens
     * locked.
     */
    private final SharedPreferences chosenApps = app.getSharedPreferences("chosen_apps", 0);

    @Before
    public void installApps() {
        // AsyncTasks run on the calling thread, so the app lists are loaded by the time setup
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each package gets a main activity with a launcher filter, so it shows up in a
        // launcher-intent query.
        for (String name : new String[]{"com.whatsapp", "com.example.notes", "com.android.launcher3"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(name, name + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Adds a daily usage record last used now, so code that reads usage stats sees this package as
     * the most recent app in front.
     */
    private void inFront(String name) {
        long now = System.currentTimeMillis();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(name)
                        .setFirstTimeStamp(now - 1000).setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    @Test
    public void homeTabsListLaunchableAppsWhoseSwitchLocksThem() {
        HomeActivity home = start(HomeActivity.class);
        // Idling 1.5 seconds runs delayed posts from startup, such as the tab content being
        // filled.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        AppTabsFragment tabs = (AppTabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.applock_home);
        assertEquals("Senstive", tabs.pagerAdapter.getPageTitle(1));
        RecyclerView all = tabs.pagerAdapter.getItem(0).getView().findViewById(R.id.recyclerView);
        RecyclerView sensitive = tabs.pagerAdapter.getItem(1).getView().findViewById(R.id.recyclerView);
        // Only two of the three installed apps are listed, so com.android.launcher3 is left out;
        // the second tab shows one of them.
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals(1, sensitive.getAdapter().getItemCount());
        // Measuring and laying out the list makes the RecyclerView create the row views that are
        // clicked next.
        all.measure(0, 0);
        all.layout(0, 0, 1000, 1000);
        all.getChildAt(0).findViewById(R.id.lockApp).performClick();
        assertEquals(1, chosenApps.getAll().size());
        // A second tap unlocks the app; the key may stay with false, so the check is that no value
        // is true rather than that the map is empty.
        all.getChildAt(0).findViewById(R.id.lockApp).performClick();
        assertFalse(chosenApps.getAll().containsValue(true));
    }

    @Test
    public void appListLocksAndUnlocksAll() {
        MainActivity main = start(MainActivity.class);
        // Creating MainActivity starts LockService.
        assertEquals(LockService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        ListView list = main.findViewById(R.id.listApps);
        assertEquals(2, list.getAdapter().getCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, chosenApps.getAll().size());
        main.findViewById(R.id.lock_all).performClick();
        assertEquals(app.getString(R.string.all_apps_locked), ShadowToast.getTextOfLatestToast());
        // Lock all marks exactly the listed apps, so the launcher package gets no key at all.
        assertTrue(chosenApps.getBoolean("com.whatsapp", false) && chosenApps.getBoolean("com.example.notes", false));
        assertFalse(chosenApps.contains("com.android.launcher3"));
        // After lock all, MainActivity starts itself again once the 2 seconds have run, which next
        // checks.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        next(main, MainActivity.class);
        main.findViewById(R.id.unlock_all).performClick();
        // Unlock all removes every key instead of writing false values.
        assertTrue(chosenApps.getAll().isEmpty());
    }

    @Test
    public void appListButtonsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.goPerms).performClick();
        next(main, PermissionActivity.class);
        main.findViewById(R.id.goLogs).performClick();
        next(main, LogsActivity.class);
        main.findViewById(R.id.lockSettings).performClick();
        next(main, SettingsActivity.class);
        main.findViewById(R.id.go_booster).performClick();
        assertEquals("market://details?id=", shadowOf(main).getNextStartedActivity().getDataString());
        SettingsActivity settings = start(SettingsActivity.class);
        settings.findViewById(R.id.change_lock_type).performClick();
        next(settings, SetLockTypeActivity.class);
    }

    @Test
    public void permissionScreenAsksForUsageAccessUntilGiven() {
        org.robolectric.android.controller.ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        controller.get().findViewById(R.id.touchhere).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertFalse(controller.get().isFinishing());
        inFront("com.example.notes");
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void logShowsEachAttemptWithItsIcon() throws Exception {
        // Each log line holds a number and a message, and the list picks the icon from whether the
        // message is the failed or the success text.
        AppLockSetupTest.write(app, "logs", "1 " + app.getString(R.string.enter_failed) + "\n2 " + app.getString(R.string.entered_successfully) + "\n");
        ListView list = start(LogsActivity.class).findViewById(R.id.logs_list);
        assertEquals(2, list.getAdapter().getCount());
        ImageView failed = list.getAdapter().getView(0, null, list).findViewById(R.id.log_icon);
        ImageView unlocked = list.getAdapter().getView(1, null, list).findViewById(R.id.log_icon);
        assertEquals(R.drawable.applock_ic_failed, shadowOf(failed.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_unlocked, shadowOf(unlocked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lockServiceLocksAnAppUntilItIsLeft() throws Exception {
        LockMode.set("pin", app);
        // The service compares against the same AESCrypt value, keyed by the same literal, that
        // the PIN setup writes.
        AppLockSetupTest.write(app, "pin", AESCrypt.encrypt("CHANGEME", "1234"));
        chosenApps.edit().putBoolean("com.whatsapp", true).commit();
        inFront("com.whatsapp");
        // One start command with com.whatsapp locked and in front is enough for the service to
        // open the PIN screen, naming the app in the "app" extra.
        Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterNormalPIN.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.whatsapp", lock.getStringExtra("app"));
        AppLockSetupTest.type(start(EnterNormalPIN.class, lock), "1234");
        // A right PIN for a locked app turns the SettingsStore flag off, and within the next 700
        // ms the service opens no new lock screen.
        assertFalse(new SettingsStore(app).isEnabled());
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Once another app is in front, the service's next delayed check turns the flag back on.
        inFront("com.example.notes");
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertTrue(new SettingsStore(app).isEnabled());
    }

    @Test
    public void delayedWorkEndsWithTheScreenOrServiceThatPostedIt() {
        // A home screen destroyed before its delayed posts run must not fail when the 3 seconds
        // pass.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        LockService service = Robolectric.buildService(LockService.class).create().startCommand(0, 1).startCommand(0, 2).destroy().get();
        // The service is destroyed with work already posted from two start commands; context stays
        // null after the delay, so none of that work runs afterwards and sets it again.
        service.context = null;
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertNull(service.context);
    }

    @Test
    public void dailyAlarmPostsTheNotificationThatOpensSplash() throws Exception {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // An inexact daily alarm is already scheduled when the application starts, without any
        // activity being opened.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());
        // Sending the alarm's PendingIntent and idling runs its receiver, which posts notification
        // 124 on a channel that must exist.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(124);
        assertEquals("WARMING !", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent can carry a stack of intents; the last one is the screen that opens,
        // Splash.
        assertEquals(Splash.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }
}
