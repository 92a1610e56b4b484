/*
 * Shows the launchable installed apps with a lock switch on each row, keeps LockService running,
 * and offers lock-all, unlock-all and buttons for the permission, logs, settings and booster
 * screens. onCreate wires the buttons, starts the service, asks for usage access after three
 * seconds and, 1.5 seconds in, runs AppLoadTask. That task rebuilds the filtered app list off the
 * main thread and only then attaches the adapter and hides the progress bar. Lock-all writes one
 * flag per package to the "chosen_apps" preferences, and both bulk actions finish and relaunch
 * this activity so the list is rebuilt.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.applock.Classes.LockService;

import app.lock.AppLockHelper;
import app.ui.AppListArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView appList;
    Context context;
    ProgressBar progressBar;

    Button lockAllButton, boosterButton, unlockAllButton, logsButton, settingsButton, permsButton;

    CharSequence[] alphabet= "abcdefghijklmnopqrstuvwxyz".split("");
    FirebaseAnalytics analytics;
    /**
     * Filtered app list behind appList. onCreate assigns it and AppLoadTask assigns it again, and
     * the adapter built from the task's copy is the one finally attached.
     */
    List<ApplicationInfo> installedApps=null;

    AppListArrayAdapter adapter =null;

    PackageManager packageManager=null;


    /**
     * Counts usage access as granted when a daily-interval query from the epoch up to now returns
     * at least one entry. An empty result is read as no access.
     */
    private boolean hasUsageAccess() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> usageStatsList =
                usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());
        return !usageStatsList.isEmpty();
    }

    /**
     * Guarded by isServiceRunning, so calls from onCreate, onDestroy and AppLoadTask issue no
     * startService while the service is listed as running.
     */
    void startLockService(){
        if (!isServiceRunning(LockService.class)) {
            context.startService(new Intent(context, LockService.class));
        }
    }

    /**
     * Callers finish the current instance first, so the new one runs onCreate again and reloads
     * the list.
     */
    void restartMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Only on Lollipop and later, where the usage stats service exists, this opens the system
     * usage access screen with a long toast, and only when hasUsageAccess reports no access.
     */
    void promptUsageAccess(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            boolean granted = hasUsageAccess();
            if(!granted){
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                Toast.makeText(context,getString(R.string.please_give_usage_Stats),Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Keeps an app only if all of these hold: its package is not the quick search box, is not this
     * app's own package, contains none of "launcher3", "launcher" or "trebuchet", and has a launch
     * intent. For example, "com.foo.launcher.pro" is dropped even though it can be launched. An
     * exception while checking one entry is printed and that entry is skipped, so the remaining
     * entries are still checked.
     */
    List<ApplicationInfo> filterLaunchableApps(List<ApplicationInfo> input){
        List<ApplicationInfo> out= new ArrayList<>();
        for (ApplicationInfo ai : input) {
            try {
                if(!ai.packageName.equals("com.google.android.googlequicksearchbox") &&  !ai.packageName.equals("com.elrolix.gallery.calculator") && !ai.packageName.contains("launcher3") && !ai.packageName.contains("launcher") && !ai.packageName.contains("trebuchet")) {
                    if(packageManager.getLaunchIntentForPackage(ai.packageName)!=null){
                        out.add(ai);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return out;
    }
    /**
     * Scans every running service ActivityManager reports (no count limit) and matches on the
     * fully qualified class name.
     */
    boolean isServiceRunning(Class<?> cls) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * doInBackground rebuilds the list and adapter on a worker thread. onPostExecute then attaches
     * the adapter and row-click listener on the main thread and hides the progress bar that
     * onPreExecute showed.
     */
    protected class AppLoadTask extends AsyncTask<Void,Void,Void>{

        protected Void doInBackground(Void... voids) {
            installedApps= filterLaunchableApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            adapter= new AppListArrayAdapter(MainActivity.this, R.layout.app_list_item, installedApps);
            if (!isServiceRunning(LockService.class)) {
                startLockService();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            appList.setAdapter(adapter);
            appList.setOnItemClickListener(MainActivity.this);
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainnn);
        this.context=this;
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));
        LinearLayout mainLayout= findViewById(R.id.mainLayout);
        packageManager=getPackageManager();
        analytics= FirebaseAnalytics.getInstance(this);
        appList= findViewById(R.id.listApps);
        boosterButton= findViewById(R.id.go_booster);
        permsButton= findViewById(R.id.goPerms);
        lockAllButton= findViewById(R.id.lock_all);
        unlockAllButton= findViewById(R.id.unlock_all);
        progressBar= findViewById(R.id.loadingBar);
        logsButton= findViewById(R.id.goLogs);
        settingsButton= findViewById(R.id.lockSettings);
        appList.setItemsCanFocus(true);
        analytics.setAnalyticsCollectionEnabled(true);
        // Started at once rather than waiting for AppLoadTask. startLockService skips the start if
        // the service is already running.
        startLockService();
        // Asks for usage access three seconds after creation, on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                promptUsageAccess();
            }
        },3000);
        lockAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context=MainActivity.this.context;
                PackageManager packageManager = context.getPackageManager();
                // Lock state lives here as one boolean per package name, set to true for every
                // package that passes the check below.
                SharedPreferences.Editor editor=context.getSharedPreferences("chosen_apps",MODE_PRIVATE).edit();
                // Uses the full installed list fetched with no flags rather than
                // filterLaunchableApps, so the exclusions are repeated inline. Unlike that method,
                // the quick search box package is not excluded here.
                List<ApplicationInfo> installedApps = context.getPackageManager().getInstalledApplications(0);
                for(int i=0;i<installedApps.toArray().length;i++){
                    if(!installedApps.get(i).packageName.equals("com.elrolix.gallery.calculator") && !installedApps.get(i).packageName.contains("launcher3") && !installedApps.get(i).packageName.contains("launcher") && !installedApps.get(i).packageName.contains("trebuchet") && packageManager.getLaunchIntentForPackage(installedApps.get(i).packageName)!=null)
                        editor.putBoolean(installedApps.get(i).packageName,true).apply();
                }
                Toast.makeText(context,context.getString(R.string.all_apps_locked),Toast.LENGTH_LONG).show();
                // After two seconds the activity finishes and relaunches itself, so the list
                // reflects the new lock states.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        restartMainActivity();

                    }
                },2000);
            }
        });

        unlockAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppLockHelper clears the locks, and the same two-second finish-and-relaunch then
                // reloads the list.
                AppLockHelper.unlockAll(context);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        restartMainActivity();

                    }
                },2000);
            }
        });

        // The permission, logs and settings buttons each open their screen and finish this one.
        permsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,PermissionActivity.class));
                finish();
            }
        });
        logsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,LogsActivity.class));
                finish();
            }
        });
        boosterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("");
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,SettingsActivity.class));
                finish();
            }
        });
        // The list and adapter are built here on the main thread, but appList gets an adapter only
        // when AppLoadTask, started 1.5 seconds later, has rebuilt both and reached onPostExecute.
        installedApps= filterLaunchableApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
        adapter= new AppListArrayAdapter(this, R.layout.app_list_item, installedApps);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new AppLoadTask().execute();
            }
        },1500);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Starts the lock service again when this activity is destroyed, unless it is already
        // running.
        startLockService();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<ApplicationInfo> installedApps = context.getPackageManager().getInstalledApplications(0);
        ApplicationInfo appInfo = installedApps.get(position);

        SwitchCompat switchButton= view.findViewById(R.id.lockApp);
        // A tap anywhere on a row clicks that row's lockApp switch, so tapping the row behaves
        // like toggling the switch.
        switchButton.performClick();
    }
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()){
            // The home (up) button is consumed and only logged.
            case android.R.id.home:
                Log.e("asdasdas", "dsfsdfsdfsfd");
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }


    }
    public void onResume() {
        super.onResume();
        Log.e("My activity ", " **** home is resume *** ");
    }


    public void onStop() {
        super.onStop();
    }



    /**
     * Looks through every launcher activity for one whose package equals packageName, ignoring
     * case, and starts the first match in a new task. If none matches, or any step throws, it
     * falls back to openMarket with the same name.
     */
    public void launchApp(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
                int i = 0;
                while (i < resolveInfoList.size()) {
                    ResolveInfo info = resolveInfoList.get(i);
                    if (info.activityInfo.packageName.equalsIgnoreCase(packageName)) {

                        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        launchIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(launchIntent);
                        return;
                    }
                    i++;

                }
                openMarket(packageName);
        } catch (Exception e) {
            openMarket(packageName);
        }
    }

    private void openMarket(String packageName) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installIntent);
    }



}
