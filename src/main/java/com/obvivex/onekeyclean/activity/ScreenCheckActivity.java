/*
 * Steps through solid-colour test pages. onCreate makes the window full screen, sets stepWidth and
 * shows page 0, and each tap on the page view advances currentPage before showPage repaints from
 * PAGE_COLORS. Every touch also goes through dispatchTouchEvent to a GestureDetector driven by
 * ScreenFlingListener, which reads this activity's currentPage and stepWidth.
 */
package com.obvivex.onekeyclean.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ScreenFlingListener;

import com.obvivex.onekeyclean.R;

/**
 * Bad pixel check: full-screen pages of one solid colour each. A tap moves to the next page; on
 * the last page (3) a leftward fling of at least stepWidth opens the finish screen
 * (ScreenFlingListener).
 */
public class ScreenCheckActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int[] PAGE_COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK};
    public int currentPage = 0;
    public int stepWidth;
    public View pageView;
    public TextView hintText;
    public GestureDetector gestureDetector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        getWindow ().addFlags ( WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView ( R.layout.activity_screen_check );
        pageView = findViewById ( R.id.screen_page );
        hintText = findViewById ( R.id.screen_hint );
        // A third of the screen width.
        stepWidth = getResources ().getDisplayMetrics ().widthPixels / 3;
        gestureDetector = new GestureDetector ( this, new ScreenFlingListener ( this ) );
        pageView.setOnClickListener ( this );
        showPage ();
    }

    public final void showPage() {
        pageView.setBackgroundColor ( PAGE_COLORS[currentPage] );
        // The hint depends on position: the last index gets screen_check_finish and every other
        // page gets screen_check_next.
        hintText.setText ( currentPage == PAGE_COLORS.length - 1 ? R.string.screen_check_finish : R.string.screen_check_next );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before normal dispatch and its result is ignored, so a
        // fling is still noticed when the page view takes the touch as a click.
        gestureDetector.onTouchEvent ( ev );
        return super.dispatchTouchEvent ( ev );
    }

    @Override
    public void onClick(View v) {
        // Taps stop at the last page instead of wrapping, which keeps currentPage a valid index
        // into PAGE_COLORS.
        if (currentPage < PAGE_COLORS.length - 1) {
            currentPage++;
            showPage ();
        }
    }
}
