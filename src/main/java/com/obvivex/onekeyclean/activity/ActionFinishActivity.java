/*
 * Shows the result screen after a task, chosen by the "type" extra: screen, dust, speed or cache.
 * The type picks the finished message and hides the shortcut to the task just done. The other
 * shortcuts each open CheckGuideActivity with their own type and then close this screen.
 */
package com.obvivex.onekeyclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

public class ActionFinishActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView contentText;
    public String pageType;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView ( R.layout.activity_action_finish );
        getWindow ().setStatusBarColor ( getColor ( R.color.Color_4ADDBB ) );
        CommonUtils.useLightStatusBarIcons ( this );
        contentText = findViewById ( R.id.content_context );
        Intent intent = getIntent ();
        // Starts empty, so a missing or unknown type leaves the message blank and hides no
        // shortcut.
        String content = "";
        // getStringExtra gives null when no extra was sent; the constant-first equals calls below
        // then return false instead of throwing.
        pageType = intent.getStringExtra ( "type" );
        if("screen".equals ( pageType )){
            findViewById ( R.id.checkView ).setVisibility ( View.GONE );
            content = getString ( R.string.detect_over );
        }
        if("dust".equals ( pageType )){
            findViewById ( R.id.shakeDustView ).setVisibility ( View.GONE );
            content = getString ( R.string.clear_over );
        }
        if("speed".equals ( pageType )){
            findViewById ( R.id.speedView ).setVisibility ( View.GONE );
            content = getString ( R.string.opt_over );
        }
        // The cache type hides none of the three shortcuts, since none of them matches it.
        if("cache".equals ( pageType )){
            content = getString ( R.string.clear_over );
        }
        contentText.setText ( content );
        findViewById ( R.id.topTitle ).setOnClickListener ( this );
        findViewById ( R.id.back_Tv ).setOnClickListener ( this );
        // The message itself is clickable; its behaviour is in the content_context case of
        // onClick.
        findViewById ( R.id.content_context ).setOnClickListener ( this );
        findViewById ( R.id.shakeDustTv ).setOnClickListener ( this );
        findViewById ( R.id.speedTv ).setOnClickListener ( this );
        findViewById ( R.id.checkScreenTv ).setOnClickListener ( this );
    }

    @Override
    public void onClick(View v){
        switch (v.getId ()) {
            // Each shortcut finishes this screen after starting the guide, so going back from the
            // guide skips this screen.
            case R.id.shakeDustTv:
                startActivity ( new Intent ( this, CheckGuideActivity.class ).putExtra ( "type","dust" ) );
                finish ();
                break;
            case R.id.speedTv:
                startActivity ( new Intent ( this, CheckGuideActivity.class ).putExtra ( "type","speed" ) );
                finish ();
                break;
            case R.id.checkScreenTv:
                startActivity ( new Intent ( this, CheckGuideActivity.class ).putExtra ( "type","screen" ) );
                finish ();
                break;
            // The title and the back arrow share one case, and both just close the screen.
            case R.id.topTitle:
            case R.id.back_Tv:
                finish ();
                break;
            // Only the screen type starts anything here, going straight to ScreenCheckActivity
            // without the guide; every type still finishes this screen.
            case R.id.content_context:
                if ("screen".equals ( pageType )) {
                    startActivity ( new Intent ( this, ScreenCheckActivity.class ) );
                } else if("dust".equals ( pageType )){
                }
                finish ();
                break;
        }
    }
}
