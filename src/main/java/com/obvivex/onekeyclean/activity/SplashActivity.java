/*
 * Launch screen that decides whether the user must first accept the policy. If consent is needed,
 * it opens UserAgreeActivity for a result and goes on to MainActivity only on RESULT_OK. Otherwise
 * it posts goMainRunnable to open MainActivity after 2000 ms. Both paths finish the splash, and
 * onDestroy drops any pending post, so a splash closed early never opens the main screen.
 */
package com.obvivex.onekeyclean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.clean.handler.WeakHandler;
import app.clean.image.AppUtils;

import app.common.util.CommonUtils;

import app.policy.core.PolicyPrefs;

import com.obvivex.onekeyclean.R;
import com.mitaren.policylib.UserAgreeActivity;

public class SplashActivity extends AppCompatActivity {
    public SplashHandler handler;

    public static class SplashHandler extends WeakHandler<SplashActivity> {
        public SplashHandler(SplashActivity instance) {
            super(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it closes at once, before the layout and
        // handler are created, so onDestroy then sees a null handler.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        getWindow().setStatusBarColor(getColor(R.color.color_splash_end));
        CommonUtils.useLightStatusBarIcons(this);
        handler = new SplashHandler(this);
        boolean isNeedAgree = true;
        Context context = this.getApplication();
        // The consent source depends on whether this is a system app. When it is, the system setting
        // "persist.sw.lisence" must equal 1, and a missing setting reads as -1. Otherwise the
        // "isFirst" preference must be true, so a fresh install asks for consent.
        if (AppUtils.isSystemApp()) {
            isNeedAgree = Settings.System.getInt(context.getContentResolver(), "persist.sw.lisence", -1) != 1;
        } else {
            // The preferences object is a shared static filled lazily on first use; a missing
            // "isFirst" key reads as false and so asks for consent.
            if (PolicyPrefs.preferences == null) {
                PolicyPrefs.preferences = context.getSharedPreferences("config_policy", Context.MODE_PRIVATE);
            }
            isNeedAgree = !PolicyPrefs.preferences.getBoolean("isFirst", false);
        }
        if (isNeedAgree) {
            startActivityForResult(new Intent(SplashActivity.this, UserAgreeActivity.class), 100);
        } else {
            if (handler != null) {
                handler.postDelayed(goMainRunnable, 2000);
            }
        }
    }

    /**
     * Built with the instance, before onCreate runs, so it is ready by the time it is posted; it
     * starts MainActivity and closes the splash.
     */
    public final Runnable goMainRunnable = () -> {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK opens the main screen; any other result just closes the
        // splash.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
