/*
 * Plays short view animations on a like or collect icon. Two of the three methods swap the
 * ImageView's drawable when the animation ends.
 */
package com.pritelix.mevideos.app.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.pritelix.mevideos.app.R;

public class AnimUtils {
    /**
     * Grows the icon to 1.2 times its size around its centre while fading it in from 0.1 alpha,
     * both over 200 ms because the set's duration applies to each child, then shows the collect
     * image.
     */
    public static void animGoodCancel(final ImageView view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(200);
        view.startAnimation(animationSet);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setImageResource(R.mipmap.abc_video_collect);
            }
        });
    }

    /**
     * Swings the view back from -72 degrees to its normal angle in 150 ms.
     */
    public static void animCollectionGo(View view) {
        RotateAnimation rotateAnimation = new RotateAnimation(-72, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(150);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Rotates to -72 degrees in 150 ms; without fillAfter the view springs back upright when the
     * animation ends, and at that moment the image changes.
     */
    public static void animCollectionBack(final ImageView view) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, -72, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(150);
        view.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setImageResource(R.mipmap.abc_videp_like);
            }
        });
    }
}
