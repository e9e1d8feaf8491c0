/*
 * Runs a memory-clean screen. It starts two looping animations, a pulsing background and a
 * bouncing phone icon. It then starts a CleanThread on the shared MemoryCleanManager, whose
 * listener is a MemoryClearCallback for this activity. The animations pause and resume with the
 * activity, and onDestroy drops pending handler work and cancels the animations.
 */
package com.obvivex.onekeyclean.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.listeners.MemoryClearCallback;
import app.cache.clean.MemoryCleanManager;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

public class MemoryClearActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Created while the activity is built on the main thread, so it posts to the UI thread;
     * onDestroy clears everything queued on it.
     */
    public Handler handler = new Handler ();
    public ImageView bgScaleView;
    public ImageView phoneIconView;
    public TextView accelerateText;
    public TranslateAnimation translateAnimation;
    public AnimatorSet scaleAnimatorSet;
    public AnimatorSet translateAnimatorSet;

    @Override
    public void onPause() {
        super.onPause ();
        if (scaleAnimatorSet != null) {
            // Pausing keeps each animation's current frame, so onResume carries on from it instead
            // of restarting.
            scaleAnimatorSet.pause ();
        }
        if (translateAnimatorSet != null) {
            translateAnimatorSet.pause ();
        }
    }

    @Override
    public void onResume() {
        super.onResume ();
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.resume ();
        }
        if (translateAnimatorSet != null) {
            translateAnimatorSet.resume ();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        if (handler != null) {
            // A null token removes every pending callback and message, so none of them runs after
            // the activity is gone.
            handler.removeCallbacksAndMessages ( null );
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel ();
        }
        if (translateAnimatorSet != null) {
            translateAnimatorSet.cancel ();
        }
        // clearAnimation only affects view Animations, which are separate from the animator sets
        // cancelled above.
        if (bgScaleView != null && bgScaleView.getAnimation () != null) {
            bgScaleView.clearAnimation ();
        }
        if (phoneIconView != null && phoneIconView.getAnimation () != null) {
            phoneIconView.clearAnimation ();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.clear_memory_clear );
        getWindow ().setStatusBarColor ( getColor ( R.color.Color_4ADDBB ) );
        CommonUtils.useLightStatusBarIcons ( this );
        //init accelerate view
        accelerateText = findViewById ( R.id.accelerateTv );
        //init bg_scale
        bgScaleView = findViewById ( R.id.bg_scale );
        phoneIconView = findViewById ( R.id.phone_icon );
        if (translateAnimation == null) {
            translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setInterpolator ( new LinearInterpolator () );
            translateAnimation.setDuration ( 500 );
            translateAnimation.setRepeatCount ( Animation.INFINITE );
            translateAnimation.setFillAfter ( false );
            translateAnimation.setStartOffset ( 1500 );
        }
        //init scaleView Animator
        scaleAnimatorSet = new AnimatorSet ();
        // Each pulse shrinks the background to 80% and back, going 1 to 0.8 to 1 on both axes.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat ( bgScaleView, View.SCALE_X, new float[]{1f, 0.8f, 1f} );
        ObjectAnimator scaleY = ObjectAnimator.ofFloat ( bgScaleView, View.SCALE_Y, new float[]{1f, 0.8f, 1f} );
        scaleX.setRepeatCount ( ValueAnimator.INFINITE );
        scaleY.setRepeatCount ( ValueAnimator.INFINITE );

        // The duration set on the AnimatorSet applies 1000 ms to every child, which keeps X and Y
        // in step.
        scaleAnimatorSet.setDuration ( 1000 );
        // play with with starts both scale animators at the same moment.
        scaleAnimatorSet.play ( scaleX ).with ( scaleY );
        scaleAnimatorSet.start ();

        translateAnimatorSet = new AnimatorSet ();
        // Twelve values over 2000 ms give 11 steps of about 182 ms each. The icon rests at 0 for
        // about 1091 ms, moves 40 px down within one step, then returns through 35, 20 and 10 to 0
        // before the loop repeats.
        ObjectAnimator translateY = ObjectAnimator.ofFloat ( phoneIconView, View.TRANSLATION_Y, new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 40f, 35f, 20f, 10f, 0f} );
        translateY.setRepeatCount ( ValueAnimator.INFINITE );
        translateAnimatorSet.setDuration ( 2000 );
        translateAnimatorSet.play ( translateY );
        translateAnimatorSet.start ();

        //register the listener and start the cleaning thread
        Application application = this.getApplication ();
        // The shared instance is created once with the Application rather than this activity, and
        // it lives on in a static field after this screen closes.
        if (MemoryCleanManager.instance == null) {
            MemoryCleanManager.instance = new MemoryCleanManager ( application );
        }
        // Assigned before the thread starts, so the callback for this activity is in place when
        // cleaning begins; it replaces any earlier listener.
        MemoryCleanManager.instance.listener = new MemoryClearCallback ( this );
        MemoryCleanManager manager = MemoryCleanManager.instance;
        // Creating the inner CleanThread needs the manager instance; false is its only constructor
        // argument.
        manager.new CleanThread ( false ).start ();
        findViewById ( R.id.back_Tv ).setOnClickListener ( this );
    }

    @Override
    public void onClick(View v) {
    }

}
