/*
 * Reads the "logs" file through EnterNormalPIN.readFile and gives LogListAdapter one string per
 * line, oldest first.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.ui.LogListAdapter;

/**
 * The unlock log: one row for each attempt the lock screens wrote to the file "logs".
 */
public class LogsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs);
        String logs = EnterNormalPIN.readFile(this, "logs");
        ListView logList = findViewById(R.id.logs_list);
        // Splitting "" would give one blank entry, so an empty log gives an empty array instead.
        logList.setAdapter(new LogListAdapter(this, logs.isEmpty() ? new String[0] : logs.split("\n")));
    }
}
