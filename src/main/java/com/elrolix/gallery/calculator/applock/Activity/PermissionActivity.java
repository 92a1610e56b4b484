/*
 * Asks the user to grant usage access. Tapping the touch area opens the system usage access
 * settings when access is missing, and onResume closes the screen once access is detected or the
 * device is below Lollipop. Coming back from the settings screen after granting therefore finishes
 * this activity on its own.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.prefs.PrefsStore;

import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    PrefsStore prefsHelper;
    LinearLayout touchArea;

    private void requestUsageAccess(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            boolean granted = hasUsageAccess();
            if(!granted){
            // Stores "give" = 1 in PrefsStore's preferences before leaving for the settings
            // screen.
            prefsHelper.preferences.edit().putInt("give",1).apply();
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                Toast.makeText(this,getString(R.string.please_give_usage_Stats),Toast.LENGTH_LONG).show();
            }


        }
    }
    /**
     * A daily usage query from the epoch to now that comes back non-empty counts as granted. An
     * empty list counts as no access.
     */
    private boolean hasUsageAccess() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> usageStatsList =
                usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, System.currentTimeMillis());
        return !usageStatsList.isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        prefsHelper= new PrefsStore(this);
        touchArea= findViewById(R.id.touchhere);
        touchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestUsageAccess();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP || hasUsageAccess()){
            finish();
        }
    }
}
