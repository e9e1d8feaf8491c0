/*
 * Shows a static about page. It paints the status bar white, adapts the system bars through
 * CommonUtils, fills the version label from a string resource and closes when the back control is
 * tapped.
 */
package com.obvivex.onekeyclean.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView versionText;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView ( R.layout.activity_about );
        getWindow ().setStatusBarColor ( getColor ( android.R.color.white ) );
        CommonUtils.matchNavigationBarToStatusBar ( this,getWindow () );
        CommonUtils.useLightStatusBarIcons ( this );
        versionText = findViewById ( R.id.version );
        // The literal is passed as the format argument of the string resource, so the resource
        // text decides where and how it appears.
        versionText.setText ( getString ( R.string.set_about_jolo,"5.2.8" ) );
        findViewById ( R.id.back_Tv ).setOnClickListener ( this );
    }
    @Override
    public void onClick(View v){
        // Only the back control gets this listener, so no other id reaches this switch.
        switch (v.getId ()) {
            case R.id.back_Tv:
                finish ();
                break;
        }
    }
}
