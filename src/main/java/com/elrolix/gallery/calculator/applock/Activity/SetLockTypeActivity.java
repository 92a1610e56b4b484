/*
 * Lets the user choose pattern or PIN as the lock type with two checkboxes, then opens the
 * matching setup screen and finishes. The checkbox listeners copy each box's state into static
 * flags, which the start area's click handler reads. Because the flags are static, they outlive
 * this activity instance within the process.
 */
package com.elrolix.gallery.calculator.applock.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elrolix.gallery.calculator.R;

public class SetLockTypeActivity extends AppCompatActivity {
    CheckBox normalPinSwitch, patternSwitch;
    LinearLayout startLayout;
    Context context;
    static boolean patternChecked, normalPinChecked;

    void openPatternSetup(){
        startActivity(new Intent(this,SetPatternLockActivity.class));
        finish();
    }
    void openNormalPinSetup(){
        // The PIN setup gets the string extra "try" set to "true". The pattern setup gets no
        // extras.
        Intent intent= new Intent(this,SetNormalPIN.class);
        intent.putExtra("try","true");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_lock_type);

        context= this;
        patternSwitch= findViewById(R.id.setPattern);
        normalPinSwitch= findViewById(R.id.setNormalPINSwitch);
        startLayout= findViewById(R.id.strt);
        // Exactly one checked box opens its setup screen, and neither checked shows a toast. Both
        // checked matches no branch, so the click does nothing.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(patternSwitch.isChecked() && !normalPinSwitch.isChecked()) {
                    // The flag follows patternSwitch, which is checked in this branch, so this
                    // normally unchecks the PIN box before leaving.
                    if(patternChecked) normalPinSwitch.setChecked(false);
                    if(!patternChecked) normalPinSwitch.setChecked(true);
                    openPatternSetup();
                }
                if(!patternSwitch.isChecked() && normalPinSwitch.isChecked()){
                    // Same as the pattern branch: normalPinChecked follows the checked PIN box, so
                    // the pattern box is normally unchecked before the PIN setup opens.
                    if(normalPinChecked) patternSwitch.setChecked(false);
                    if(!normalPinChecked) patternSwitch.setChecked(true);
                    openNormalPinSetup();
                }
                if(!patternSwitch.isChecked() && !normalPinSwitch.isChecked()){
                    Toast.makeText(context,getString(R.string.select_lock_type),Toast.LENGTH_SHORT).show();
                }

            }
        });
		normalPinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked) normalPinChecked=true;
                    if(!isChecked) normalPinChecked=false;
				}
			});
		patternSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if(isChecked) patternChecked=true;
                    if(!isChecked) patternChecked=false;
				}
			});
    }
}
