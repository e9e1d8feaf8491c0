/*
 * Owns one FindPhoneAlarm for the screen's lifetime. onCreate creates it, attaches
 * ShakeDustListener and starts ringing, the back button finishes the activity, and onDestroy tears
 * the alarm down.
 */
package com.obvivex.onekeyclean.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.clean.image.FindPhoneAlarm;
import app.ui.listeners.ShakeDustListener;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

/**
 * Dust clean: FindPhoneAlarm plays a looping tone with vibration at full volume, which shakes dust
 * out of the speaker. When the alarm stops by itself, ShakeDustListener opens the finish screen;
 * leaving earlier stops it without.
 */
public class ShakeDustActivity extends AppCompatActivity implements View.OnClickListener {
    public FindPhoneAlarm alarm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_shake_dust );
        getWindow ().setStatusBarColor ( getColor ( R.color.Color_4ADDBB ) );
        CommonUtils.useLightStatusBarIcons ( this );
        findViewById ( R.id.back_Tv ).setOnClickListener ( this );
        alarm = new FindPhoneAlarm ( this );
        alarm.listener = new ShakeDustListener ( this );
        alarm.setAlarmRinging ( true );
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // The listener is detached before setAlarmRinging(false), so the stop happens with no
        // listener attached. The player is released only when it is non-null.
        alarm.listener = null;
        alarm.setAlarmRinging ( false );
        if (alarm.player != null) {
            alarm.player.release ();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, so any click here closes the screen and leads
        // into onDestroy.
        finish ();
    }
}
