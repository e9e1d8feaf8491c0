/*
 * Shows a start page for one of three tasks chosen by the "type" extra. Screen, dust and speed
 * each set the title, the call-to-action text and the icon. Tapping the text launches
 * ScreenCheckActivity, ShakeDustActivity or MemoryClearActivity and then finishes this page.
 */
package com.obvivex.onekeyclean.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

public class CheckGuideActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView titleText;
    public TextView contentText;
    public ImageView iconView;
    public String pageType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_check_guide );
        getWindow ().setStatusBarColor ( getColor ( R.color.Color_4ADDBB ) );
        CommonUtils.matchNavigationBarToStatusBar ( this, getWindow () );
        CommonUtils.useLightStatusBarIcons ( this );
        titleText = findViewById ( R.id.topTitle );
        contentText = findViewById ( R.id.content_context );
        iconView = findViewById ( R.id.content_icon );
        Intent intent = getIntent ();
        pageType = intent.getStringExtra ( "type" );
        String title = "";
        String content = "";
        // Stays null for a missing or unknown type, so setImageDrawable below clears the icon
        // while both texts stay empty.
        Drawable drawable = null;
        // These are separate ifs, but the types are distinct strings, so at most one branch runs.
        if ("screen".equals ( pageType )) {
            title = getString ( R.string.bad_dot_check );
            content = getString ( R.string.detect_now );
            drawable = ContextCompat.getDrawable ( this, R.mipmap.ic_check_screen );
        }
        if ("dust".equals ( pageType )) {
            title = getString ( R.string.shake_dust );
            content = getString ( R.string.clear_now );
            drawable = ContextCompat.getDrawable ( this, R.mipmap.ic_shake_dust );
        }
        if ("speed".equals ( pageType )) {
            title = getString ( R.string.speed_up );
            content = getString ( R.string.speed_now );
            drawable = ContextCompat.getDrawable ( this, R.mipmap.ic_rocket );
        }
        titleText.setText ( title );
        contentText.setText ( content );
        iconView.setImageDrawable ( drawable );
        findViewById ( R.id.back_Tv ).setOnClickListener ( this );
        findViewById ( R.id.content_context ).setOnClickListener ( this );
    }

    @Override
    public void onClick(View v) {
        // Only the back control and the text are registered with this listener.
        switch (v.getId ()) {
            case R.id.back_Tv:
                finish ();
                break;
            // For an unknown type no activity starts, but the page still finishes and the user
            // falls back to the previous screen.
            case R.id.content_context:
                if ("screen".equals ( pageType )) {
                    startActivity ( new Intent ( this, ScreenCheckActivity.class ) );
                } else if ("dust".equals ( pageType )) {
                    startActivity ( new Intent ( this, ShakeDustActivity.class ) );
                } else if ("speed".equals ( pageType )) {
                    startActivity ( new Intent ( this, MemoryClearActivity.class ) );
                }
                // Finishing after the launch takes the guide off the back stack, so back from the
                // task returns to whatever opened the guide.
                finish ();
                break;
        }
    }
}
