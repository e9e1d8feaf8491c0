/*
 * Cleaning screen that hands the stored scan results to a GarbageScanController and runs the
 * cleaning off the main thread. CleanCallback events come back here: onBytesCleaned lowers
 * pendingSize and onCleanComplete stores the finish time. A rotating icon plays meanwhile, with
 * CacheFinishAnimationListener attached for its end. onDestroy cancels handler posts, stops the
 * icon, clears CacheScanner.listener and shuts the shared executor down.
 */
package com.obvivex.onekeyclean.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.cache.clean.CacheScanner;
import app.cache.clean.CleanCallback;
import app.cache.clean.GarbageScanController;
import app.cache.clean.ScanResultStore;
import app.clean.image.ConfigPrefs;
import app.thread.ThreadPoolManager;
import app.ui.listeners.CacheFinishAnimationListener;
import app.ui.listeners.TrashCleanRunnable;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;

import java.util.List;

/**
 * Cleaning screen that copies the stored scan results, runs TrashCleanRunnable on the pool and
 * spins an icon meanwhile.
 */
public class TrashClearActivity extends FragmentActivity implements View.OnClickListener, CleanCallback {
    /**
     * Bound to the thread that builds the activity; onDestroy removes every callback and message
     * posted to it.
     */
    public Handler handler = new Handler();
    public GarbageScanController controller;
    public ImageView loadingIcon;
    /**
     * Lowered by each byte count reported through onBytesCleaned.
     */
    public long pendingSize = 0;
    public boolean finished = false;
    public RotateAnimation rotateAnimation;

    public long totalSize;

    @Override
    public void onScanComplete() {

    }

    @Override
    public void onBytesCleaned(long bytes) {
        pendingSize -= bytes;
    }

    @Override
    public void onCleanComplete() {
        // Read back by CacheScanner's Android 13+ placeholder items.
        ConfigPrefs.putLongPref(this, "trash_clear_time", System.currentTimeMillis());
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish(), so it marks that finishing was requested; the icon's animation
        // is cleared only if one is attached.
        finished = true;
        if (loadingIcon != null && loadingIcon.getAnimation() != null) {
            loadingIcon.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        getWindow().setStatusBarColor(getColor(R.color.Color_4ADDBB));
        loadingIcon = (ImageView) findViewById(R.id.content_context);
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // At 800 ms per turn, two repeats give three full turns, about 2410 ms in all including
        // the 10 ms start offset.
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(2);
        rotateAnimation.setStartOffset(10);
        loadingIcon.startAnimation(rotateAnimation);
        // Defaults to 0 when the starting Intent has no "size" extra.
        totalSize = getIntent().getLongExtra("size", 0);
        controller = new GarbageScanController(TrashClearActivity.this, TrashClearActivity.this);
        // Shared list kept by the ScanResultStore singleton.
        List<OnelevelGarbageInfo> garbageInfos = ScanResultStore.getInstance().cacheList;
        // Cleared first so the controller holds exactly the stored results, with no duplicates from
        // an earlier fill.
        controller.checkedResults.clear();
        controller.checkedResults.addAll(garbageInfos);
        // Its result is discarded; the next lines read the static ThreadPoolManager.instance
        // directly.
        ThreadPoolManager.getInstance();
        // The Thread object serves only as a Runnable: the executor calls its run() on a pool
        // thread, which runs TrashCleanRunnable, and the Thread itself is never started.
        Thread cleanThread = new Thread(new TrashCleanRunnable(this));
        ThreadPoolManager.instance.executor.execute(cleanThread);
        findViewById(R.id.back_Tv).setOnClickListener(this);
        rotateAnimation.setAnimationListener(new CacheFinishAnimationListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
        // Cleared so that CacheScanner's static listener field is empty once this screen is gone.
        CacheScanner.listener = null;

        ThreadPoolManager.getInstance().shutdownExecutor();
    }
}
