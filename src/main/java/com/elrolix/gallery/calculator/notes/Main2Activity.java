/*
 * Starts HomeActivity at once and finishes itself. Still inside onCreate, it then asks
 * ConnectivityManager whether the active network is connected and stores the answer in a local
 * variable.
 */
package com.elrolix.gallery.calculator.notes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

import app.notes.ContextHolder;

public class Main2Activity extends AppCompatActivity {
    public ContextHolder networkHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2note);
        startActivity(new Intent(getApplicationContext(),HomeActivity.class));
        // finish() only marks the activity for closing; the rest of onCreate still runs.
        finish();
        networkHelper = new ContextHolder(this);
        boolean isConnected = false;

        // The Context comes from the ContextHolder's context field. getSystemService can return
        // null, which the next check handles.
        ConnectivityManager con=(ConnectivityManager)networkHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(con!=null)
        {
            NetworkInfo netInfo = con.getActiveNetworkInfo();
            if(netInfo!=null)
            {
                // Only the CONNECTED state sets the flag; a connecting network, no active network
                // or no service all leave it false.
                if(netInfo.getState() == NetworkInfo.State.CONNECTED)
                {
                    isConnected = true;
                }
            }
        }

    }
}
