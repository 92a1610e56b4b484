/*
 * Shows the installed apps that have a launcher entry as a vertical list, and keeps the lock
 * service running. onCreateView fills the shared context and packageManager fields and starts the
 * service if it is absent. It then schedules a usage-access check for three seconds later and
 * builds a first filtered list and adapter at once. After 1.5 seconds LoadAppsTask repeats the
 * query in the background, and only its onPostExecute attaches the adapter and hides the progress
 * bar. filterApps, ensureLockService and checkUsageAccess read fields that onCreateView sets, so
 * they assume the view has already been created.
 */
package app.applist;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppListAdapter;

import com.elrolix.gallery.calculator.R;
import com.elrolix.gallery.calculator.applock.Classes.LockService;

import java.util.ArrayList;
import java.util.List;

public class AllAppsFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set from getActivity() in onCreateView; ensureLockService and checkUsageAccess call through
     * it, so they must not run before the view exists.
     */
    public Context context = null;
    public List<ApplicationInfo> apps;

    public RecyclerView recyclerView;
    public AppListAdapter appAdapter;
    public LinearLayoutManager layoutManager;


    public ProgressBar progressBar;
    /**
     * Null until onCreateView. filterApps reads this field rather than taking it as a parameter,
     * so the field has to be assigned before any filterApps call.
     */
    public PackageManager packageManager;

    public AllAppsFragment() {
        "abcdefghijklmnopqrstuvwxyz".split("");
        apps = null;
        packageManager = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restarts the lock service, if it is not running, as the fragment is destroyed, using the
        // context captured in onCreateView.
        ensureLockService();
    }

    /**
     * Starts LockService only when isServiceRunning finds no running instance, so repeated calls
     * do not issue extra start requests while it is up.
     */
    public void ensureLockService() {
        if (!isServiceRunning(LockService.class)) {
            context.startService(new Intent(context, LockService.class));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("My activity ", " **** home is resume *** ");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.allapplockfragement, container, false);

        context = getActivity();

        packageManager = getActivity().getPackageManager();

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        progressBar = view.findViewById(R.id.loadingBar);
        // Runs after packageManager and context are assigned, because both are needed by
        // isServiceRunning and startService.
        ensureLockService();

        // The usage-access check runs three seconds after the view is created, if the fragment
        // is still attached then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    checkUsageAccess();
                }
            }
        }, 3000);


        // Built on the main thread so that apps and appAdapter hold values straight away; this
        // adapter is not attached here, only by the task's onPostExecute.
        apps = filterApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));

        appAdapter = new AppListAdapter(getActivity(), apps);

        // Fires after 1.5 seconds, before the usage check; the task reassigns apps and appAdapter
        // from a fresh query.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadAppsTask task = new LoadAppsTask();
                task.execute();
            }
        }, 1500);

        return view;
    }



    /**
     * Keeps an entry only if its package name passes the name exclusions (the search app, this
     * app, and any name containing launcher or trebuchet) and it has a launch intent. Input order
     * is kept. An empty input gives an empty list.
     */
    public List<ApplicationInfo> filterApps(List<ApplicationInfo> apps) {
        ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();

        for (ApplicationInfo info : apps) {
            try {
                if (!info.packageName.equals("com.google.android.googlequicksearchbox") && !info.packageName.equals("com.elrolix.gallery.calculator") && !info.packageName.contains("launcher3") && !info.packageName.contains("launcher") && !info.packageName.contains("trebuchet")) {
                    // A null launch intent means the package declares no launcher activity, so a
                    // background-only package is dropped even though it passed the name checks.
                    if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                        launchableApps.add(info);
                        Log.e("infopakagemanager", info.packageName);
                    }
                }
            } catch (Exception exception) {
                // A failure on one entry is printed and that entry skipped, so the rest of the
                // list is still filtered.
                exception.printStackTrace();
            }
        }

        return launchableApps;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is consumed (returns true); any other id returns false so the
        // host can handle it.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        Log.e("asdasdas", "dsfsdfsdfsfd");

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no cap on the list size. Matching is by fully qualified class
        // name, so the first equal entry returns true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reloads the filtered list off the main thread; onPreExecute shows the progress bar, and
     * onPostExecute swaps the new adapter into the RecyclerView.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {
            // A NullPointerException in this block is caught and dropped, so onPostExecute still
            // runs with whatever apps and appAdapter held before.
            try {
                apps = filterApps(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
                appAdapter = new AppListAdapter(getActivity(), apps);

                if (!isServiceRunning(LockService.class)) {
                    ensureLockService();
                }
            } catch (NullPointerException e) {
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs on the main thread, which is why the adapter is attached here and not in
            // doInBackground.
            recyclerView.setAdapter(appAdapter);
            progressBar.setVisibility(View.INVISIBLE);
            super.onPostExecute(aVoid);
        }
    }

    public void checkUsageAccess() {
        // Usage stats exist only from API 21, so older devices skip the check entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // Queries daily buckets from epoch 0 to now. An empty result is taken as usage access
            // not yet being granted.
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, time);
            if (stats.isEmpty()) {
                // Opens the system Usage Access settings screen and shows a long toast asking the
                // user to grant access.
                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
                Toast.makeText(context, getString(R.string.please_give_usage_Stats), Toast.LENGTH_LONG).show();
            }


        }
    }

}
