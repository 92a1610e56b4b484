/*
 * ArrayAdapter over ApplicationInfo that reuses convertView and fills rows through the static
 * bind, which AppListAdapter calls too. bind reads the icon and label from PackageManager and ties
 * the switch to a boolean keyed by package name.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elrolix.gallery.calculator.R;

import java.util.List;

/**
 * The app list's rows for a ListView: icon, name and the lockApp switch, which locks or unlocks
 * the app in "chosen_apps".
 */
public class AppListArrayAdapter extends ArrayAdapter<ApplicationInfo> {
    public int resource;

    public AppListArrayAdapter(Context context, int resource, List<ApplicationInfo> apps) {
        super(context, resource, apps);
        this.resource = resource;
    }

    static void bind(View row, final ApplicationInfo app) {
        Context context = row.getContext();
        PackageManager packageManager = context.getPackageManager();
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(packageManager.getApplicationIcon(app));
        ((TextView) row.findViewById(R.id.app_name)).setText(packageManager.getApplicationLabel(app));
        final SharedPreferences chosenApps = context.getSharedPreferences("chosen_apps", Context.MODE_PRIVATE);
        SwitchCompat lockApp = row.findViewById(R.id.lockApp);
        // Clearing the listener first matters on recycled rows: otherwise setChecked would fire
        // the old listener and write this app's state under the previous app's package.
        lockApp.setOnCheckedChangeListener(null);
        // A package with no key reads as false, meaning unlocked.
        lockApp.setChecked(chosenApps.getBoolean(app.packageName, false));
        // apply saves in the background; the listener captures this row's app, so each toggle
        // writes only that package.
        lockApp.setOnCheckedChangeListener((button, checked) -> chosenApps.edit().putBoolean(app.packageName, checked).apply());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        bind(row, getItem(position));
        return row;
    }
}
